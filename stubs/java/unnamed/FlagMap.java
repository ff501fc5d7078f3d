// Stands in for androidx.collection.MutableIntObjectMap, holding inset rulers by WindowInsetsCompat.Type bit.
package unnamed;

import java.util.HashMap;

public final class FlagMap {
    public final HashMap<Integer, InsetsRuler> map;

    public FlagMap(int initialCapacity) {
        this.map = new HashMap<>(initialCapacity);
    }

    public void put(int key, InsetsRuler value) {
        map.put(key, value);
    }
}
