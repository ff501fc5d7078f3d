/*
 * A message frame that carries a nonce and a MAC as strings. It is compared and hashed by both
 * values and serialized to a JSON object.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class HelperChallenge implements Frame {
    public String nonce;
    public String mac;

    public HelperChallenge(String nonce, String mac) {
        this.nonce = nonce;
        this.mac = mac;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HelperChallenge) {
                HelperChallenge o = (HelperChallenge)other;
                // Both fields are dereferenced, so a null nonce or mac throws NullPointerException
                // here and in hashCode.
                if (this.nonce.equals(o.nonce) && this.mac.equals(o.mac)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final JsonObject toMessage() {
        // A LinkedHashMap keeps insertion order, so the JSON object lists nonce_h before mac_h.
        LinkedHashMap map = new LinkedHashMap();
        JsonElement nonceEntry = (JsonElement)map.put("nonce_h", JsonElementKt.JsonPrimitive(this.nonce));
        JsonElement macEntry = (JsonElement)map.put("mac_h", JsonElementKt.JsonPrimitive(this.mac));
        JsonObject message = new JsonObject(map);
        return message;
    }

    @Override
    public final int hashCode() {
        int result = this.nonce.hashCode();
        // Uses the usual 31-multiplier combination over the same two fields that equals compares,
        // so equal frames hash alike.
        return result * 31 + this.mac.hashCode();
    }

    @Override
    public final String toString() {
        return "HelperChallenge(nonceH=" + this.nonce + ", macH=" + this.mac + ")";
    }
}
