/*
 * Serializes a HelperLink to a compact JSON object string, port before token; encode is static and
 * does not read kind.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * Writes a HelperLink as the JSON of helper-link.json: {"port":..,"token":".."}.
 */
public final class HelperLinkCodec {
    public final byte kind;

    public HelperLinkCodec(byte kind) {
        this.kind = kind;
    }

    public static String encode(HelperLink link) {
        // LinkedHashMap keeps insertion order, so port is written before token.
        LinkedHashMap<String, JsonElement> map = new LinkedHashMap<>();
        map.put("port", JsonElementKt.JsonPrimitive(link.port));
        map.put("token", JsonElementKt.JsonPrimitive(link.token));
        return new JsonObject(map).toString();
    }
}
