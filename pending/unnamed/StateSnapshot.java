package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Status record in which off is required. The other reference fields are nullable and are left out
 * of the JSON when null.
 */
public final class StateSnapshot implements JsonConvertible {
    public final boolean configured;
    public final boolean paused;
    public final List off;
    public final List never;
    public final Boolean appsUnreadable;
    public final Long appVersionCode;
    public final String appPath;

    public final int hashCode() {
        // Fields are combined in declaration order with factor 31. A null list, Boolean, Long or
        // String contributes 0, matching equals, which treats two nulls as equal.
        int hashCodeHashCombine = JsonBuilder.hashCombine(Boolean.hashCode(this.configured) * 31, 31, this.paused);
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
        // off is dereferenced without a check here, in hashCode and in toJson, so it must never be
        // null.
        return this == obj || ((obj instanceof StateSnapshot) && this.configured == ((StateSnapshot) obj).configured && this.paused == ((StateSnapshot) obj).paused && this.off.equals(((StateSnapshot) obj).off) && TortevexUtils.equalsNullable(this.never, ((StateSnapshot) obj).never) && TortevexUtils.equalsNullable(this.appsUnreadable, ((StateSnapshot) obj).appsUnreadable) && TortevexUtils.equalsNullable(this.appVersionCode, ((StateSnapshot) obj).appVersionCode) && TortevexUtils.equalsNullable(this.appPath, ((StateSnapshot) obj).appPath));
    }

    public final String toString() {
        // The printed prefix is "State(", not the class name.
        return JsonBuilder.appendWith(new StringBuilder("State(configured=").append(this.configured).append(", paused=").append(this.paused).append(", off=")
                .append(this.off).append(", never=").append(this.never).append(", appsUnreadable=").append(this.appsUnreadable)
                .append(", appVersionCode=").append(this.appVersionCode).append(", appPath="), this.appPath, ")");
    }

    @Override // unnamed.JsonConvertible
    public final JsonObject toJson() {
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        // "ok" is always true, and the keys are written in this order.
        jsonObjectBuilder.put(JsonConverter.ofBoolean(Boolean.TRUE), "ok");
        jsonObjectBuilder.put(JsonConverter.ofBoolean(this.configured), "configured");
        jsonObjectBuilder.put(JsonConverter.ofBoolean(this.paused), "paused");
        List list = this.off;
        // The list is pre-sized from off's size, or 10 when that size is unknown. Every element
        // must be a String or the cast throws.
        ArrayList arrayList = new ArrayList(RangeUtils.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(JsonConverter.ofString((String) it.next()));
        }
        JsonArray offArray = new JsonArray();
        offArray.content = arrayList;
        jsonObjectBuilder.put(offArray, "off");
        List list2 = this.never;
        // never is omitted entirely when null, but an empty list is written as [].
        if (list2 != null) {
            ArrayList arrayList2 = new ArrayList(RangeUtils.collectionSizeOrDefault(list2, 10));
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                arrayList2.add(JsonConverter.ofString((String) it2.next()));
            }
            JsonArray neverArray = new JsonArray();
            neverArray.content = arrayList2;
            jsonObjectBuilder.put(neverArray, "never");
        }
        Boolean bool = this.appsUnreadable;
        if (bool != null) {
            jsonObjectBuilder.put(JsonConverter.ofBoolean(bool), "apps_unreadable");
        }
        Long l = this.appVersionCode;
        if (l != null) {
            jsonObjectBuilder.put(JsonConverter.ofLong(l.longValue()), "app_version_code");
        }
        String str = this.appPath;
        if (str != null) {
            jsonObjectBuilder.put(JsonConverter.ofString(str), "app_path");
        }
        return jsonObjectBuilder.build();
    }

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
