// Stands in for the stdlib MapBuilder's iterators, merged by kind: 0 keys, 2 values, any other kind entries.
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Unlike the stdlib MapBuilder iterators, this stub never checks for concurrent modification, so
 * changing storage mid-iteration throws no ConcurrentModificationException.
 */
public final class EntryIterator implements Iterator {
    public final MapStorage storage;
    public final byte kind;
    public int index;
    public int lastIndex = -1;

    public EntryIterator(MapStorage storage, byte kind) {
        this.storage = storage;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < storage.count;
    }

    @Override
    public Object next() {
        if (index >= storage.count) {
            throw new NoSuchElementException();
        }
        lastIndex = index++;
        switch (kind) {
            case 0:
                return storage.keys.get(lastIndex);
            case 2:
                return storage.values.get(lastIndex);
            default:
                return new AbstractMap.SimpleImmutableEntry(storage.keys.get(lastIndex), storage.values.get(lastIndex));
        }
    }

    @Override
    public void remove() {
        if (lastIndex < 0) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        storage.removeAt(lastIndex);
        index = lastIndex;
        lastIndex = -1;
    }
}
