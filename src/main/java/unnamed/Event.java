/*
 * Holds one sequenced event (a sequence number, a timestamp string and a labeled payload) with
 * value equality and conversion to a JSON object. toJson writes a fixed version 1, the payload's
 * label under "event", then seq, at and the payload's own JSON, and LinkedHashMap keeps that key
 * order.
 */
package unnamed;

import java.util.LinkedHashMap;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class Event implements JsonConvertible {
    public long seq;
    public String at;
    public LabeledItem data;

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Event) {
                Event event = (Event)obj;
                // at and data must be non-null, since they are dereferenced here.
                if (this.seq != event.seq || at.equals(event.at) == false || data.equals(event.data) == false) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final JsonObject toJson() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("v", JsonElementKt.JsonPrimitive(1));
        map.put("event", JsonElementKt.JsonPrimitive(data.getLabel()));
        map.put("seq", JsonElementKt.JsonPrimitive(seq));
        map.put("at", JsonElementKt.JsonPrimitive(at));
        map.put("data", data.toJson());
        JsonObject json = new JsonObject(map);
        return json;
    }

    public final int hashCode() {
        // Expands to 961·hash(seq) + 31·hash(at) + hash(data), from the same three fields that
        // equals compares.
        return data.hashCode() + (Long.hashCode(seq) * 31 + at.hashCode()) * 31;
    }

    public final String toString() {
        long l = seq;
        String str = at;
        LabeledItem item = data;
        return "Event(seq=" + l + ", at=" + str + ", data=" + item + ")";
    }
}
