/*
 * Immutable state value with value equality and a JSON form. equals, hashCode and toString cover
 * all seven fields. toJson writes ok true first, then the two flags and the off list, and adds
 * each optional field only when it is non-null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class StateSnapshot implements JsonConvertible {
    public final boolean configured;
    public final boolean paused;
    /**
     * Must be non-null, because equals, hashCode and toJson call it directly; each element must be
     * a String, or toJson throws ClassCastException.
     */
    public final List off;
    /**
     * May be null; a null value hashes to 0 and the never key is left out, which differs from an
     * empty list, which writes [].
     */
    public final List never;
    /**
     * The three nullable fields from here down follow the same rule: null hashes to 0 and drops
     * its key from the JSON.
     */
    public final Boolean appsUnreadable;
    public final Long appVersionCode;
    public final String appPath;

    public final int hashCode() {
        // Fields are folded in declaration order with the usual multiply-by-31 step, and null
        // counts as 0.
        int hashCodeHashCombine = (Boolean.hashCode(this.configured) * 31 + Boolean.hashCode(this.paused)) * 31;
        List list = this.never;
        int iHashCode = (this.off.hashCode() + hashCodeHashCombine) * 31;
        int iHashCode2 = (list == null ? 0 : list.hashCode()) + iHashCode;
        Boolean bool = this.appsUnreadable;
        int iHashCode3 = (iHashCode2 * 31) + (bool == null ? 0 : bool.hashCode());
        Long l = this.appVersionCode;
        int iHashCode4 = (iHashCode3 * 31) + (l == null ? 0 : l.hashCode());
        String str = this.appPath;
        return (iHashCode4 * 31) + (str != null ? str.hashCode() : 0);
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof StateSnapshot) && this.configured == ((StateSnapshot) obj).configured && this.paused == ((StateSnapshot) obj).paused && this.off.equals(((StateSnapshot) obj).off) && Intrinsics.areEqual(this.never, ((StateSnapshot) obj).never) && Intrinsics.areEqual(this.appsUnreadable, ((StateSnapshot) obj).appsUnreadable) && Intrinsics.areEqual(this.appVersionCode, ((StateSnapshot) obj).appVersionCode) && Intrinsics.areEqual(this.appPath, ((StateSnapshot) obj).appPath));
    }

    public final String toString() {
        // The label reads State rather than the class name.
        return new StringBuilder("State(configured=").append(this.configured).append(", paused=").append(this.paused).append(", off=")
                .append(this.off).append(", never=").append(this.never).append(", appsUnreadable=").append(this.appsUnreadable)
                .append(", appVersionCode=").append(this.appVersionCode).append(", appPath=").append(this.appPath).append(")").toString();
    }

    @Override // unnamed.JsonConvertible
    public final JsonObject toJson() {
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        // For configured true, paused false, off ["a"] and the rest null, the result is
        // {"ok":true,"configured":true,"paused":false,"off":["a"]}.
        jsonObjectBuilder.put("ok", JsonElementKt.JsonPrimitive(Boolean.TRUE));
        jsonObjectBuilder.put("configured", JsonElementKt.JsonPrimitive(this.configured));
        jsonObjectBuilder.put("paused", JsonElementKt.JsonPrimitive(this.paused));
        List list = this.off;
        // Presized to the list's size, or to 10 when the source is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(JsonElementKt.JsonPrimitive((String) it.next()));
        }
        JsonArray offArray = new JsonArray(arrayList);
        jsonObjectBuilder.put("off", offArray);
        List list2 = this.never;
        if (list2 != null) {
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                arrayList2.add(JsonElementKt.JsonPrimitive((String) it2.next()));
            }
            JsonArray neverArray = new JsonArray(arrayList2);
            jsonObjectBuilder.put("never", neverArray);
        }
        Boolean bool = this.appsUnreadable;
        if (bool != null) {
            // Keys here use snake case, unlike the field names.
            jsonObjectBuilder.put("apps_unreadable", JsonElementKt.JsonPrimitive(bool));
        }
        Long l = this.appVersionCode;
        if (l != null) {
            jsonObjectBuilder.put("app_version_code", JsonElementKt.JsonPrimitive(l));
        }
        String str = this.appPath;
        if (str != null) {
            jsonObjectBuilder.put("app_path", JsonElementKt.JsonPrimitive(str));
        }
        return jsonObjectBuilder.build();
    }

    /**
     * Stores the arguments as passed; the two lists are kept by reference, so later changes to
     * them show through in equals and toJson.
     */
    public StateSnapshot(boolean z, boolean z2, List list, List list2, Boolean bool, Long l, String str) {
        this.configured = z;
        this.paused = z2;
        this.off = list;
        this.never = list2;
        this.appsUnreadable = bool;
        this.appVersionCode = l;
        this.appPath = str;
    }
}
