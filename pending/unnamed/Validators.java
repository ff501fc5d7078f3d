package unnamed;

import java.lang.invoke.VarHandle;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Static checks for JSON request values; every failure throws ResponseException, and the message
 * starts with the path of the value that failed.
 */
public final class Validators {
    public static final Validators INSTANCE = new Validators();
    public static final mn1 DATE_TIME_PATTERN = new mn1("^[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}(\\.[0-9]{1,9})?(Z|[+-][0-9]{2}:[0-9]{2})$");
    public static final mn1 ID_PATTERN = new mn1("^[a-z0-9_.:-]{1,100}$");
    /**
     * Allows at most 18 digits and no leading zero, so any match fits in a long.
     */
    public static final mn1 NUMBER_PATTERN = new mn1("^(0|[1-9][0-9]{0,17})$");

    public static boolean isValidId(String value) {
        return Patterns.ID.c(value);
    }

    // Flag 4 lowers the minimum length to 0, flag 8 lifts the maximum length, flag 16 drops the pattern.
    public static String validateStringWithDefaults(so0 value, String path, mn1 pattern, int flags) throws ResponseException {
        // Without flags a string must have 1 to 1000 code points. For example, 28 = 4|8|16 accepts
        // any length and skips the pattern, and 12 = 4|8 accepts any length but keeps the pattern.
        return validateString(value, path, (flags & 4) != 0 ? 0 : 1, (flags & 8) != 0 ? Integer.MAX_VALUE : 1000, (flags & 0x10) != 0 ? null : pattern);
    }

    public static String validateString(so0 value, String path, int minLength, int maxLength, mn1 pattern) throws ResponseException {
        if (!(value instanceof ip0)) {
            throw new ResponseException(path.concat(" must be a string"));
        }
        ip0 primitive = (ip0) value;
        if (!primitive.c()) {
            throw new ResponseException(path.concat(" must be a string"));
        }
        String string = primitive.b();
        // Length is counted in code points, so 1000 emoji pass the 1000 limit even though length()
        // is 2000.
        if (string.codePointCount(0, string.length()) < minLength || string.codePointCount(0, string.length()) > maxLength) {
            throw new ResponseException(path.concat(" has the wrong length"));
        }
        if (pattern == null || pattern.c(string)) {
            return string;
        }
        throw new ResponseException(path.concat(" has the wrong format"));
    }

    public static ArrayList parseEnumList(JsonObjectReader reader, String key) {
        try {
            mo0 array = reader.getArray(key, 9);
            ArrayList arrayList = new ArrayList(ao.d0(array, 10));
            int i = 0;
            for (Object obj : array.e) {
                int i2 = i + 1;
                if (i < 0) {
                    ww.X();
                    throw null;
                }
                // With flags 28 an element of any length is accepted, and only a match with a Kind
                // value decides. Paths read like "kinds[2]".
                String value = validateStringWithDefaults((so0) obj, key + "[" + i + "]", null, 28);
                i60 entries = Kind.entries;
                Iterator it = new w(entries);
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (((Kind) next).value.equals(value)) {
                            obj = next;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                // One unknown element rejects the whole list.
                if (obj == null) {
                    throw new ResponseException(key.concat(" is not a known value"));
                }
                arrayList.add((Kind) obj);
                i = i2;
            }
            // Repeats are checked only after every element has matched, so an unknown value is
            // reported before a repeat.
            if (zn.E0(arrayList).size() != arrayList.size()) {
                throw new ResponseException(key.concat(" has repeats"));
            }
            return arrayList;
        } catch (Throwable thrown) {
            // This rethrows ResponseException and any other throwable unchanged, without wrapping
            // it.
            throw rethrow(thrown);
        }
    }

    public static long parseDateTime(so0 value, String path) throws ResponseException {
        // The pattern gates the shape first, and parsing still rejects values such as month 13
        // that pass it. The result is epoch milliseconds, with the offset applied.
        String dateTime = validateStringWithDefaults(value, path, DATE_TIME_PATTERN, 12);
        try {
            return OffsetDateTime.parse(dateTime).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new ResponseException(path.concat(" is not a date-time"));
        }
    }

    public static JsonObjectReader toRequestBody(so0 value, String path) throws ResponseException {
        if (value instanceof dp0) {
            JsonObjectReader reader = new JsonObjectReader();
            reader.json = (dp0) value;
            reader.path = path;
            reader.readKeys = new HashSet<>();
            // The fence makes the reader's fields visible before the reader is handed on.
            VarHandle.storeStoreFence();
            return reader;
        }
        throw new ResponseException(path.concat(" must be an object"));
    }

    public static rc1 readGoal(JsonObjectReader r) throws ResponseException {
        String id = JsonObjectReader.readStringWithDefaults$default(r, "id", 0, Patterns.ID, 6);
        String kind = JsonObjectReader.readStringWithDefaults$default(r, "kind", 0, null, 14);
        boolean isSkill;
        // The kind must be exactly "goal" or "skill", compared case-sensitively.
        if (kind.equals("goal")) {
            isSkill = false;
        } else {
            if (!kind.equals("skill")) {
                throw new ResponseException("kind is not goal or skill");
            }
            isSkill = true;
        }
        String goal = JsonObjectReader.readStringWithDefaults$default(r, "goal", 2000, null, 10);
        String status = JsonObjectReader.readStringWithDefaults$default(r, "status", 0, null, 14);
        Object obj = null;
        for (Object obj2 : StatusKind.entries) {
            if (((StatusKind) obj2).value.equals(status)) {
                obj = obj2;
                break;
            }
        }
        if (obj == null) {
            throw new ResponseException("status is not a known value");
        }
        StatusKind statusKind = (StatusKind) obj;
        // created_at is required. finished_at and result may be absent and stay null when they
        // are.
        long createdAt = parseDateTime(r.getRequired("created_at"), "created_at");
        so0 optional = r.getOptional("finished_at");
        Long finishedAt = optional != null ? Long.valueOf(parseDateTime(optional, "finished_at")) : null;
        so0 optional2 = r.getOptional("result");
        // Flag 16 only drops the pattern, so result must still be 1 to 1000 code points.
        String result = optional2 != null ? validateStringWithDefaults(optional2, "result", null, 16) : null;
        StatusItem item = new StatusItem();
        item.id = id;
        item.isSkill = isSkill;
        item.goal = goal;
        item.status = statusKind;
        item.createdAt = createdAt;
        item.finishedAt = finishedAt;
        item.result = result;
        VarHandle.storeStoreFence();
        return new rc1(item, r);
    }

    public static SettingsState parseKindsBody(String body) {
        try {
            so0 element;
            try {
                // keeps the catch of the parser's exception valid for the compiler
                if (false) {
                    throw (pk1) null;
                }
                element = xn.f(body);
            } catch (pk1 e) {
                throw new ResponseException("not JSON");
            }
            JsonObjectReader requestBody = toRequestBody(element, "body");
            // kinds_off is read before kinds, so its errors are reported first.
            Set kindsOff = zn.E0(parseEnumList(requestBody, "kinds_off"));
            ArrayList kinds = parseEnumList(requestBody, "kinds");
            boolean goals = requestBody.getBoolean("goals");
            SettingsState settings = new SettingsState();
            settings.kindsOff = kindsOff;
            settings.kinds = kinds;
            settings.goals = goals;
            VarHandle.storeStoreFence();
            // This runs after every expected field has been read.
            requestBody.checkNoUnknownFields();
            return settings;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Object parseBody(uc0 parser, String body) {
        try {
            so0 element;
            try {
                // keeps the catch of the parser's exception valid for the compiler
                if (false) {
                    throw (pk1) null;
                }
                element = xn.f(body);
            } catch (pk1 e) {
                throw new ResponseException("not JSON");
            }
            JsonObjectReader requestBody = toRequestBody(element, "body");
            // The parser reads its fields before the unknown-field check runs.
            Object f = parser.f(requestBody);
            requestBody.checkNoUnknownFields();
            return f;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
