package unnamed;

import kotlin.Pair;
import kotlin.text.Regex;
import kotlinx.serialization.json.JsonElement;

/**
 * The task parsers' names (ConverterLambda kinds 23-26) for Validators' task readers.
 */
public final class TaskParsers {
    public static final TaskParsers INSTANCE = new TaskParsers();
    public static final Regex CODE_PATTERN = Validators.CODE_PATTERN;
    public static final Regex DIGITS = Validators.NUMBER_PATTERN;

    /** The task fields of an object: (StatusItem, the same reader). */
    public static Pair parseTask(JsonObjectReader reader) throws ValidationException {
        return Validators.readGoal(reader);
    }

    public static JsonObjectReader asObject(JsonElement value, String path) throws ValidationException {
        return Validators.toRequestBody(value, path);
    }

    /** An RFC 3339 date-time as epoch milliseconds. */
    public static long readDateTime(JsonElement value, String path) throws ValidationException {
        return Validators.parseDateTime(value, path);
    }
}
