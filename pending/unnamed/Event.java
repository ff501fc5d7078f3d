package unnamed;

import java.util.LinkedHashMap;

/**
 * Serialises as an envelope with version 1, the data's label, seq, at, and data.
 */
public final class Event implements AccessibilityNode {
    public long seq;
    public String at;
    public LabeledItem data;

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Event) {
                Event event = (Event)obj;
                // at and data must be non-null, or this throws.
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
    public final dp0 toJson() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("v", to0.b(1));
        map.put("event", to0.c(data.getLabel()));
        map.put("seq", to0.b(seq));
        Strings.putJsonString(at, map, "at");
        map.put("data", data.toJson());
        dp0 json = new dp0();
        json.e = map;
        return json;
    }

    public final int hashCode() {
        // This uses the same three fields as equals, so equal events hash alike.
        return data.hashCode() + Strings.mixHash((Long.hashCode(seq) * 31), 31, at);
    }

    public final String toString() {
        long l = seq;
        String str = at;
        LabeledItem item = data;
        return "Event(seq=" + l + ", at=" + str + ", data=" + item + ")";
    }
}
