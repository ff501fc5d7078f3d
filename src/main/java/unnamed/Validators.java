/*
 * Parses JSON request bodies and checks each field before building result objects. parseBody and
 * parseKindsBody parse the text, wrap the root object in a JsonObjectReader, run a field parser on
 * it and call checkNoUnknownFields only after that parser returns. String checks count code
 * points, not UTF-16 units, and enum lists map each string to an entry and refuse repeats. Most
 * endpoint methods differ only in the ConverterLambda they pass to parseBody; settings uses
 * parseKindsBody.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Static checks for JSON request values; every failure throws ValidationException, and the message
 * starts with the path of the value that failed.
 */
public final class Validators {
    public static final Validators INSTANCE = new Validators();
    /**
     * Accepts a date, T, a time with seconds, an optional fraction of 1 to 9 digits, and either Z
     * or a signed hh:mm offset; only the shape is checked, not whether the numbers form a real
     * date.
     */
    public static final Regex DATE_TIME_PATTERN = new Regex("^[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}(\\.[0-9]{1,9})?(Z|[+-][0-9]{2}:[0-9]{2})$");
    /**
     * Allows 1 to 100 characters drawn from lower-case letters, digits, underscore, dot, colon and
     * hyphen.
     */
    public static final Regex ID_PATTERN = new Regex("^[a-z0-9_.:-]{1,100}$");
    /**
     * Zero, or up to 18 digits with no leading zero, so any match fits in a long.
     */
    public static final Regex NUMBER_PATTERN = new Regex("^(0|[1-9][0-9]{0,17})$");

    public static boolean isValidId(String value) {
        // matches needs the whole string to fit, not just a part of it.
        return ID_PATTERN.matches(value);
    }

    // Flag 4 lowers the minimum length to 0, flag 8 lifts the maximum length, flag 16 drops the pattern.
    public static String validateStringWithDefaults(JsonElement value, String path, Regex pattern, int flags) throws ValidationException {
        // Example: flags 28 (4+8+16) accept any string, even an empty one; flags 12 allow any
        // length, empty included, but keep the pattern; flags 0 need 1 to 1000 code points.
        return validateString(value, path, (flags & 4) != 0 ? 0 : 1, (flags & 8) != 0 ? Integer.MAX_VALUE : 1000, (flags & 0x10) != 0 ? null : pattern);
    }

    public static String validateString(JsonElement value, String path, int minLength, int maxLength, Regex pattern) throws ValidationException {
        // Numbers, booleans and JSON null are JsonPrimitive too, so the isString check below
        // refuses them with the same message.
        if (!(value instanceof JsonPrimitive)) {
            throw new ValidationException(path.concat(" must be a string"));
        }
        JsonPrimitive primitive = (JsonPrimitive) value;
        if (!primitive.isString()) {
            throw new ValidationException(path.concat(" must be a string"));
        }
        String string = primitive.getContent();
        // Length is counted in code points, so a surrogate pair such as an emoji counts once.
        if (string.codePointCount(0, string.length()) < minLength || string.codePointCount(0, string.length()) > maxLength) {
            throw new ValidationException(path.concat(" has the wrong length"));
        }
        // A null pattern skips the format check.
        if (pattern == null || pattern.matches(string)) {
            return string;
        }
        throw new ValidationException(path.concat(" has the wrong format"));
    }

    public static ArrayList parseEnumList(JsonObjectReader reader, String key) {
        try {
            JsonArray array = reader.getArray(key, 9);
            // The array's size is used only as the list's starting capacity.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(array, 10));
            int i = 0;
            for (Object obj : array) {
                int i2 = i + 1;
                // i turns negative only after more than Integer.MAX_VALUE elements, and then the
                // loop throws.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Flags 28 accept any string, even an empty one, so only the lookup below rejects
                // bad values. The element path, such as kinds[2], is used here, but the
                // unknown-value error below names only the key.
                String value = validateStringWithDefaults((JsonElement) obj, key + "[" + i + "]", null, 28);
                EnumEntries entries = SwitchKind.getEntries();
                Iterator it = entries.iterator();
                // Linear search over the SwitchKind entries by key; the first match wins, and obj
                // ends as null when nothing matches.
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (((SwitchKind) next).key.equals(value)) {
                            obj = next;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                if (obj == null) {
                    throw new ValidationException(key.concat(" is not a known value"));
                }
                arrayList.add((SwitchKind) obj);
                i = i2;
            }
            // Duplicates show as a size drop: [a, b, a] gives a set of 2 against a list of 3, so
            // it throws.
            if (CollectionsKt.toSet(arrayList).size() != arrayList.size()) {
                throw new ValidationException(key.concat(" has repeats"));
            }
            return arrayList;
        } catch (Throwable thrown) {
            // This rethrows ValidationException and any other throwable unchanged, without wrapping
            // it.
            throw rethrow(thrown);
        }
    }

    public static long parseDateTime(JsonElement value, String path) throws ValidationException {
        // Flags 12 allow any length but keep DATE_TIME_PATTERN, so the regex checks the shape and
        // OffsetDateTime.parse then rejects values the regex lets through, such as month 13.
        String dateTime = validateStringWithDefaults(value, path, DATE_TIME_PATTERN, 12);
        try {
            // The offset is applied, so the result is milliseconds since the epoch in UTC.
            return OffsetDateTime.parse(dateTime).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new ValidationException(path.concat(" is not a date-time"));
        }
    }

    public static JsonObjectReader toRequestBody(JsonElement value, String path) throws ValidationException {
        if (value instanceof JsonObject) {
            JsonObjectReader reader = new JsonObjectReader();
            reader.obj = (JsonObject) value;
            reader.path = path;
            reader.usedFields = new HashSet<>();
            // The fence keeps these field writes ordered before the reader is returned.
            VarHandle.storeStoreFence();
            return reader;
        }
        throw new ValidationException(path.concat(" must be an object"));
    }

    public static Pair readGoal(JsonObjectReader r) throws ValidationException {
        String id = JsonObjectReader.readStringWithDefaults(r, "id", 0, ID_PATTERN, 6);
        String kind = JsonObjectReader.readStringWithDefaults(r, "kind", 0, null, 14);
        boolean isSkill;
        // kind must be exactly goal or skill; skill is stored as startedByOperator true, goal as
        // false.
        if (kind.equals("goal")) {
            isSkill = false;
        } else {
            if (!kind.equals("skill")) {
                throw new ValidationException("kind is not goal or skill");
            }
            isSkill = true;
        }
        String goal = JsonObjectReader.readStringWithDefaults(r, "goal", 2000, null, 10);
        String status = JsonObjectReader.readStringWithDefaults(r, "status", 0, null, 14);
        Object obj = null;
        // status must equal the value text of a StatusKind entry; any other text throws after the
        // loop.
        for (Object obj2 : StatusKind.getEntries()) {
            if (((StatusKind) obj2).value.equals(status)) {
                obj = obj2;
                break;
            }
        }
        if (obj == null) {
            throw new ValidationException("status is not a known value");
        }
        StatusKind statusKind = (StatusKind) obj;
        // created_at is required; finished_at may be absent, which gives a null updatedAt. Both
        // become epoch milliseconds, with the field name as the error path.
        long createdAt = parseDateTime(r.getRequired("created_at"), "created_at");
        JsonElement optional = r.getOptional("finished_at");
        Long finishedAt = optional != null ? Long.valueOf(parseDateTime(optional, "finished_at")) : null;
        JsonElement optional2 = r.getOptional("result");
        // Flag 16 drops only the pattern, so a result that is present must be 1 to 1000 code
        // points.
        String result = optional2 != null ? validateStringWithDefaults(optional2, "result", null, 16) : null;
        StatusItem item = new StatusItem();
        item.id = id;
        item.startedByOperator = isSkill;
        item.text = goal;
        item.status = statusKind;
        item.createdAt = createdAt;
        item.updatedAt = finishedAt;
        item.result = result;
        VarHandle.storeStoreFence();
        return new Pair(item, r);
    }

    public static SettingsState parseKindsBody(String body) {
        try {
            JsonElement element;
            try {
                // keeps the catch of the parser's exception valid for the compiler
                if (false) {
                    throw (SerializationException) null;
                }
                element = Json.Default.parseToJsonElement(body);
            } catch (SerializationException e) {
                // Any parse failure becomes the bare message "not JSON", with no path.
                throw new ValidationException("not JSON");
            }
            JsonObjectReader requestBody = toRequestBody(element, "body");
            // parseEnumList already refuses repeats, so turning kinds_off into a set drops no
            // entries; kinds stays an ordered list.
            Set kindsOff = CollectionsKt.toSet(parseEnumList(requestBody, "kinds_off"));
            ArrayList kinds = parseEnumList(requestBody, "kinds");
            boolean goals = requestBody.getBoolean("goals");
            SettingsState settings = new SettingsState();
            settings.kindsOff = kindsOff;
            settings.kinds = kinds;
            settings.acceptingTasks = goals;
            VarHandle.storeStoreFence();
            // Runs after all three reads, so an error from any of them is thrown before the
            // unknown-key check.
            requestBody.checkNoUnknownFields();
            return settings;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Object parseBody(Function1 parser, String body) {
        try {
            JsonElement element;
            try {
                // keeps the catch of the parser's exception valid for the compiler
                if (false) {
                    throw (SerializationException) null;
                }
                element = Json.Default.parseToJsonElement(body);
            } catch (SerializationException e) {
                throw new ValidationException("not JSON");
            }
            JsonObjectReader requestBody = toRequestBody(element, "body");
            // The parser gets the reader for the root object, and its result is returned
            // unchanged.
            Object f = parser.invoke(requestBody);
            requestBody.checkNoUnknownFields();
            return f;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** reason.code: a lower-case code such as "app_not_allowed". */
    public static final Regex CODE_PATTERN = new Regex("^[a-z0-9_.-]{1,100}$");

    /** POST tasks: {"status": "queued"|"running", "id"} (QueuedTask). */
    public static Object created(String body) {
        return parseBody(new ConverterLambda((byte) 26), body);
    }

    /** GET tasks?limit=21: {"tasks": [task...]} with at most 50 tasks, each strict (StatusItem list). */
    public static Object list(String body) {
        return parseBody(new ConverterLambda((byte) 25), body);
    }

    /** GET tasks/{id}: the task fields, started_at?, reason?, cancel_requested, screen_taps, timeline (CurrentItem). */
    public static Object detail(String body) {
        return parseBody(new ConverterLambda((byte) 23), body);
    }

    /** POST tasks/{id}/cancel: {"id", "status", "cancel_requested"} (TaskCancelled). */
    public static Object cancel(String body) {
        return parseBody(new ConverterLambda((byte) 24), body);
    }

    /** GET and PUT settings. */
    public static Object settings(String body) {
        return parseKindsBody(body);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked ones included, leave with its own type;
        // the RuntimeException return type only lets callers write throw rethrow(thrown).
        throw (T) thrown;
    }
}
