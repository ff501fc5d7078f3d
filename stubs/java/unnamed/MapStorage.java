// Stands in for kotlin.collections.builders.MapBuilder (the stdlib's buildMap storage; internal, so not callable by
// its own name): keys and values in insertion order, read-only once built.
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Unlike the stdlib builder, which hashes keys, put and value search scan parallel lists linearly,
 * with count kept equal to their sizes. After build(), put, removeAt and clear throw
 * UnsupportedOperationException.
 */
public final class MapStorage extends AbstractMap {
    public final ArrayList keys = new ArrayList();
    public final ArrayList values = new ArrayList();
    public int count;
    public boolean readOnly;

    /** Marks the map read-only (buildMap's build()). */
    public MapStorage build() {
        readOnly = true;
        return this;
    }

    public void ensureMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /** The index of the first entry holding value, or -1. */
    public int indexOf(Object value) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(values.get(i), value)) {
                return i;
            }
        }
        return -1;
    }

    public void removeAt(int index) {
        ensureMutable();
        keys.remove(index);
        values.remove(index);
        count--;
    }

    @Override
    public Object put(Object key, Object value) {
        ensureMutable();
        int i = keys.indexOf(key);
        if (i >= 0) {
            return values.set(i, value);
        }
        keys.add(key);
        values.add(value);
        count++;
        return null;
    }

    @Override
    public boolean containsValue(Object value) {
        return indexOf(value) >= 0;
    }

    @Override
    public void clear() {
        ensureMutable();
        keys.clear();
        values.clear();
        count = 0;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public Set<Map.Entry> entrySet() {
        return new AbstractSet<Map.Entry>() {
            @Override
            public Iterator iterator() {
                return new EntryIterator(MapStorage.this, (byte) 1);
            }

            @Override
            public int size() {
                return count;
            }
        };
    }
}
