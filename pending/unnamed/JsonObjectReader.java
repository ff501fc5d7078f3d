package unnamed;

import java.util.Collection;
import java.util.HashSet;

/**
 * Reads a JSON object with routines for validating string fields etc.
 */
public final class JsonObjectReader {

  public JsonObject obj;
  public String path;
  /**
   * This holds the names looked up so far, including missing ones, and checkNoUnknownFields
   * rejects any other key in obj.
   */
  public HashSet<String> usedFields;

  public final String readString(String field, int len, int maxLen, ExchangeState state) throws ResponseException {
    return Validators.validateString(
            getRequired(field),
            StringHelpers.concat(path, ".", field),
            len, maxLen, state);
  }

  public final boolean getBoolean(String name) throws ResponseException {
    var value = getRequired(name);
    // Accepts only a value whose isString() is false and whose content is exactly true or false.
    // Anything else throws.
    if (value instanceof Base64Value && !((Base64Value) value).isString() &&
            (TortevexUtils.equalsNullable(((Base64Value) value).content(), "true") ||
                    TortevexUtils.equalsNullable(((Base64Value) value).content(), "false"))
    ) {
      return TortevexUtils.equalsNullable(((Base64Value) value).content(), "true");
    }
    throw new ResponseException(new StringBuilder(path).append(".").append(name).append(" must be a boolean").toString());
  }

  public final JsonArray getArray(String name, int maxLen) throws ResponseException {
    var value = getRequired(name);
    if (!(value instanceof JsonArray)) {
      throw new ResponseException(new StringBuilder(path).append(".").append(name).append(" must be an array").toString());
    }
    var array = (JsonArray) value;
    if (array.content.size() > maxLen) {
      throw new ResponseException(new StringBuilder(path).append(".").append(name).append(" is too long").toString());
    }
    return array;
  }

  public final void checkNoUnknownFields() throws ResponseException {
    // Call this after every expected field has been read, or valid fields count as unknown.
    var unknownFields = (Collection) SetOpsKt.minusIterable(obj.content.keySet(), usedFields);
    if (!unknownFields.isEmpty()) {
      throw new ResponseException(path.concat(" has an unknown field"));
    }
  }

  public final JsonEntry getOptional(String name) {
    // The name is recorded before lookup, so an absent optional field is still treated as known.
    usedFields.add(name);
    return (JsonEntry) obj.get(name);
  }

  public final JsonEntry getRequired(String name) throws ResponseException {
    JsonEntry fieldValue = getOptional(name);
    if (fieldValue == null) {
      throw new ResponseException(new StringBuilder(path).append(".").append(name).append(" is required").toString());
    }
    return fieldValue;
  }

  // Bits of flags select the default for the matching argument.
  public static String readStringWithDefaults(
          JsonObjectReader reader, String fieldName, int maxLen, ExchangeState state, int flags)
          throws ResponseException {
    // Bit 2 passes len 0 instead of 1, bit 4 lifts maxLen to Integer.MAX_VALUE, and bit 8 passes a
    // null state.
    return reader.readString(
      fieldName,
      (flags & 2) != 0 ? 0 : 1,
      ((flags & 4) != 0 ? Integer.MAX_VALUE : maxLen),
      (flags & 8) != 0 ? null : state
    );
  }
}
