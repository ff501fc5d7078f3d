// Stands in for androidx.collection's index-based iterators over an ArrayMap (kind 0 keys, kind 1 values).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArraySetIterator implements Iterator {
    public final SimpleArrayBackedMap map;
    public final byte kind;
    public int index;
    public boolean canRemove;

    public ArraySetIterator(SimpleArrayBackedMap map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        // Reads the map's size on every call, whereas the androidx iterator keeps its own count
        // taken at creation.
        return index < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        canRemove = true;
        int i = index++;
        return kind == 0 ? map.keys.get(i) : map.get(i);
    }

    @Override
    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        canRemove = false;
        map.removeAt(--index);
    }
}
