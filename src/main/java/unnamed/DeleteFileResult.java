/*
 * Result value for a delete, with value equality on its optional count and a JSON form.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class DeleteFileResult implements JsonConvertible {
    /**
     * Null means no count is known; a null count hashes to 0 and is left out of the JSON.
     */
    public Long count;

    public final int hashCode() {
        Long l = this.count;
        if (l == null) {
            return 0;
        }
        return l.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DeleteFileResult) && Intrinsics.areEqual(this.count, ((DeleteFileResult) obj).count);
        }
        return true;
    }

    public final String toString() {
        return "DeleteFileResult(count=" + this.count + ")";
    }

    @Override // unnamed.AccessibilityNode
    public final JsonObject toJson() {
        // Insertion order is kept, so done always comes first: a count of 3 gives
        // {"done":true,"count":3}, and a null count gives {"done":true}.
        Map map = new LinkedHashMap<>();
        map.put("done", JsonElementKt.JsonPrimitive(Boolean.TRUE));
        Long lValueOf = this.count;
        if (lValueOf != null) {
            map.put("count", JsonElementKt.JsonPrimitive(lValueOf));
        }
        JsonObject jsonObject = new JsonObject(map);
        return jsonObject;
    }
}
