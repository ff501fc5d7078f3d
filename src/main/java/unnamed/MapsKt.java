/*
 * Map helpers that look up a key strictly, size hash maps for an expected entry count, and build
 * read-only or insertion-ordered maps from pairs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Pair;

public abstract class MapsKt {
    public static Object getOrThrow(final Map map, final Object key) {
        final Object value = map.get(key);
        // containsKey is checked only when get returns null, so a key stored with a null value
        // returns null instead of throwing.
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    /**
     * Returns an initial capacity that holds i entries under the 0.75 load factor. Negative input
     * is returned as is, 0 to 2 give i + 1, and 12 gives 12 / 0.75 + 1 = 17. Inputs of 2^30 and
     * above give Integer.MAX_VALUE.
     */
    public static int mapCapacity(final int i) {
        if (i < 0) {
            return i;
        }
        if (i < 3) {
            return i + 1;
        }
        if (i < 1073741824) {
            return (int) (i / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * An empty input gives the shared empty map and a single entry gives a singleton map. Larger
     * inputs get a LinkedHashMap copy in the same order.
     */
    public static Map copyToMap(final LinkedHashMap map) {
        final int size = map.size();
        if (size != 0) {
            if (size != 1) {
                return new LinkedHashMap(map);
            }
            final Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        }
        return kotlin.collections.MapsKt.emptyMap();
    }

    public static Map mapOfVararg(final Pair... array) {
        if (array.length > 0) {
            final Map linkedHashMap = new LinkedHashMap(mapCapacity(array.length));
            // When keys repeat, the later pair overwrites the earlier value.
            for (Pair pair : array) {
                linkedHashMap.put(pair.getFirst(), pair.getSecond());
            }
            return linkedHashMap;
        }
        return kotlin.collections.MapsKt.emptyMap();
    }

    /**
     * Follows the same size rules as copyToMap. When pairs repeat a key, the last one wins.
     */
    public static Map mapOfList(final ArrayList list) {
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                final Map linkedHashMap = new LinkedHashMap(mapCapacity(list.size()));
                final int count = list.size();
                for (int i = 0; i < count; i++) {
                    final Pair pair = (Pair) list.get(i);
                    linkedHashMap.put(pair.getFirst(), pair.getSecond());
                }
                return linkedHashMap;
            }
            final Pair pair = (Pair) list.get(0);
            return Collections.singletonMap(pair.getFirst(), pair.getSecond());
        }
        return kotlin.collections.MapsKt.emptyMap();
    }
}
