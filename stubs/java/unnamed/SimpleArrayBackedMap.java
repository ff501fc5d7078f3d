// Stands in for androidx.collection.SimpleArrayMap: keys and values in parallel arrays, in insertion order.
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

public class SimpleArrayBackedMap {
    public final ArrayList<Object> keys = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();
    public int size;

    public void put(Object key, Object value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            values.set(index, value);
        } else {
            keys.add(key);
            values.add(value);
            size++;
        }
    }

    public void clear() {
        keys.clear();
        values.clear();
        size = 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /** Index of the first entry holding this value, or -1. */
    public int indexOf(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(values.get(i), value)) {
                return i;
            }
        }
        return -1;
    }

    /** The value at an index. */
    public Object get(int index) {
        return values.get(index);
    }

    public Object removeAt(int index) {
        keys.remove(index);
        size--;
        return values.remove(index);
    }
}
