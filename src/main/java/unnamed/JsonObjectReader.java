/*
 * Validates the fields of one JSON object and builds each error message from the dotted path of
 * the field, such as "root.name". Every lookup goes through getOptional, which records the name in
 * usedFields. checkNoUnknownFields, or finish, must therefore run after all reads, so it can
 * reject the keys that were never asked for. The typed readers throw ValidationException when a
 * field is missing, has the wrong JSON type or is too long.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Reads a JSON object with routines for validating string fields etc.
 */
public final class JsonObjectReader {

  public JsonObject obj;
  public String path;
  public HashSet<String> usedFields;

  /**
   * Fetches the required field and passes it, together with its full path, to Validators for the
   * length and pattern checks.
   */
  public final String readString(String field, int len, int maxLen, Regex state) throws ValidationException {
    return Validators.validateString(
            getRequired(field),
            path + "." + field,
            len, maxLen, state);
  }

  public final boolean getBoolean(String name) throws ValidationException {
    var value = getRequired(name);
    // Only an unquoted literal passes. A JSON string "true" fails because isString is true, and a
    // number fails the content comparison.
    if (value instanceof JsonPrimitive && !((JsonPrimitive) value).isString() &&
            (Intrinsics.areEqual(((JsonPrimitive) value).getContent(), "true") ||
                    Intrinsics.areEqual(((JsonPrimitive) value).getContent(), "false"))
    ) {
      return Intrinsics.areEqual(((JsonPrimitive) value).getContent(), "true");
    }
    throw new ValidationException(new StringBuilder(path).append(".").append(name).append(" must be a boolean").toString());
  }

  public final JsonArray getArray(String name, int maxLen) throws ValidationException {
    var value = getRequired(name);
    if (!(value instanceof JsonArray)) {
      throw new ValidationException(new StringBuilder(path).append(".").append(name).append(" must be an array").toString());
    }
    var array = (JsonArray) value;
    // The limit is inclusive, so an array of exactly maxLen elements is accepted.
    if (array.size() > maxLen) {
      throw new ValidationException(new StringBuilder(path).append(".").append(name).append(" is too long").toString());
    }
    return array;
  }

  public final void checkNoUnknownFields() throws ValidationException {
    // Keys that are in the object but were never read. A name that was read but is absent removes
    // nothing. The error message does not say which key was unknown.
    var unknownFields = (Collection) SetsKt.minus(obj.keySet(), usedFields);
    if (!unknownFields.isEmpty()) {
      throw new ValidationException(path.concat(" has an unknown field"));
    }
  }

  public final JsonElement getOptional(String name) {
    // The name is recorded even when the key is absent, so checkNoUnknownFields never reports it.
    usedFields.add(name);
    return (JsonElement) obj.get(name);
  }

  public final JsonElement getRequired(String name) throws ValidationException {
    JsonElement fieldValue = getOptional(name);
    // A JSON null value is a JsonNull element rather than Java null, so it passes this check.
    if (fieldValue == null) {
      throw new ValidationException(new StringBuilder(path).append(".").append(name).append(" is required").toString());
    }
    return fieldValue;
  }

  // Bits of flags select the default for the matching argument.
  public static String readStringWithDefaults(
          JsonObjectReader reader, String fieldName, int maxLen, Regex state, int flags)
          throws ValidationException {
    // For example, flags 6 (bits 2 and 4) gives a minimum length of 0 and a maximum of
    // Integer.MAX_VALUE while keeping the pattern. Bit 8 passes a null pattern instead.
    return reader.readString(
      fieldName,
      (flags & 2) != 0 ? 0 : 1,
      ((flags & 4) != 0 ? Integer.MAX_VALUE : maxLen),
      (flags & 8) != 0 ? null : state
    );
  }

  // The names ConverterLambda's task parsers use for the readers above.
  public final JsonElement optional(String name) {
    return getOptional(name);
  }

  public final JsonElement require(String name) throws ValidationException {
    return getRequired(name);
  }

  public final void finish() throws ValidationException {
    checkNoUnknownFields();
  }

  public final String getString(String field, int len, int maxLen, Regex pattern) throws ValidationException {
    return readString(field, len, maxLen, pattern);
  }

  public static String getString$default(JsonObjectReader reader, String fieldName, int maxLen, Regex pattern, int flags)
          throws ValidationException {
    return readStringWithDefaults(reader, fieldName, maxLen, pattern, flags);
  }
}
