// Stands in for Jetpack Compose foundation (lazy layout item placement; not served here).
package unnamed;

import java.util.ArrayList;

/** MutableScatterMap of item key to ItemInfo. */
public final class ItemInfoMap extends ScatterTable {
    public Object[] getKeys() {
        return keySlots();
    }

    public Object[] getValues() {
        return slots(new ArrayList<>(entries.values()));
    }

    public Object get(Object key) {
        return entries.get(key);
    }

    public Object remove(Object key) {
        return entries.remove(key);
    }
}
