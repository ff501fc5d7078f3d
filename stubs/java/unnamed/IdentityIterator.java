// Stands in for kotlin.collections.builders.MapBuilder's key iterator (kind 1) over an IdentityMap.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IdentityIterator implements Iterator {
    public final IdentityMap map;
    public final byte kind;
    public int index;
    public int last = -1;

    public IdentityIterator(IdentityMap map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        last = index++;
        return map.keys.get(last);
    }

    @Override
    public void remove() {
        if (last < 0) {
            throw new IllegalStateException();
        }
        map.removeAt(last);
        index = last;
        last = -1;
    }
}
