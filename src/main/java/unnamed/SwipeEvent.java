/*
 * Swipe gesture event from one SwipePoint to another, with an optional duration in ms, value
 * equality and a JSON payload.
 */
package unnamed;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class SwipeEvent implements Checkable {
    /**
     * from and to must be non-null, because hashCode, equals and toPayload dereference both.
     */
    public SwipePoint from;
    public SwipePoint to;
    public Long ms;

    public final int hashCode() {
        int iHashCode = ((this.from.hashCode() * 31) + this.to.hashCode()) * 31;
        Long l = this.ms;
        return iHashCode + (l == null ? 0 : l.hashCode());
    }

    @Override // unnamed.Event
    public final boolean isReady() {
        return true;
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SwipeEvent) && this.from.equals(((SwipeEvent) obj).from) && this.to.equals(((SwipeEvent) obj).to) && Intrinsics.areEqual(this.ms, ((SwipeEvent) obj).ms));
    }

    public final String toString() {
        return "Swipe(from=" + this.from + ", to=" + this.to + ", ms=" + this.ms + ")";
    }

    @Override // unnamed.Event
    public final JsonObject toPayload() {
        // Insertion order puts type first, as in {"type":"swipe","from":…,"to":…}, with ms
        // appended only when it is set; each point is nested through its own toJson.
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("type", JsonElementKt.JsonPrimitive("swipe"));
        map.put("from", this.from.toJson());
        map.put("to", this.to.toJson());
        Long l = this.ms;
        if (l != null) {
            map.put("ms", JsonElementKt.JsonPrimitive(l));
        }
        JsonObject jsonObject = new JsonObject(map);
        return jsonObject;
    }
}
