/*
 * Exposes the elements of an index-addressed backing store as a view that supports lookup, removal
 * and copying. Each operation goes through the store's indexOf, get, removeAt and size, so
 * removals made here change the store itself. Adding is not supported and throws
 * UnsupportedOperationException. Iteration is handed to ArraySetIterator, built over the same
 * store with the byte 1.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ArraySetCollection implements Collection {

    /**
     * Must be assigned before any method runs, because every method dereferences it with no null
     * check.
     */
    public ArrayBackedMap backingSet;

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backingSet.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // indexOf gives a negative value for an absent element, so any index from 0 up counts as
        // found.
        return this.backingSet.indexOf(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // An empty argument returns true at once. Otherwise the loop stops at the first element
        // that contains rejects and returns false.
        Iterator iterator = collection.iterator();
        Object element;

        do {
            if (!iterator.hasNext()) {
                return true;
            }

            element = iterator.next();
        } while (this.contains(element));

        return false;
    }

    @Override
    public final boolean isEmpty() {
        return this.backingSet.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ArraySetIterator(this.backingSet, (byte) 1);
    }

    @Override
    public final boolean remove(Object obj) {
        // Removes the single position indexOf reports and says whether anything was removed.
        SimpleArrayBackedMap map = this.backingSet;
        int index = map.indexOf(obj);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean changed = false;
        SimpleArrayBackedMap map = this.backingSet;
        int index = 0;

        int size;
        // size is cached and reduced by hand. The loop treats removeAt as shifting later elements
        // down one place, so index steps back to recheck the slot that was just refilled. Example:
        // with [a, b, c] and argument {a}, a is removed at index 0, index becomes -1 and then 0
        // again, and b is checked there with size 2.
        for (size = map.size; index < size; ++index) {
            Object element = map.get(index);
            if (collection.contains(element)) {
                map.removeAt(index);
                --index;
                --size;
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean changed = false;
        SimpleArrayBackedMap map = this.backingSet;
        int index = 0;

        int size;
        // Same walk as removeAll with the test inverted: each element the argument does not
        // contain is removed.
        for (size = map.size; index < size; ++index) {
            Object element = map.get(index);
            if (!collection.contains(element)) {
                map.removeAt(index);
                --index;
                --size;
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public final int size() {
        return this.backingSet.size;
    }

    @Override
    public final Object[] toArray(Object[] objArray) {
        SimpleArrayBackedMap map = this.backingSet;
        int size = map.size;
        Object[] result;
        // A caller array that is too small is replaced by a new one, created by reflection with
        // the same component type and exactly size slots.
        if (objArray.length < size) {
            Object created = Array.newInstance(objArray.getClass().getComponentType(), size);
            result = (Object[]) created;
        } else {
            result = objArray;
        }

        int index = 0;

        for (int count = size; index < count; ++index) {
            Object element = map.get(index);
            result[index] = element;
        }

        // When the caller's array is longer than the content, only the slot right after the last
        // element is set to null. Later slots keep whatever they held.
        if (result.length > size) {
            result[size] = null;
        }

        return result;
    }

    @Override
    public final Object[] toArray() {
        SimpleArrayBackedMap map = this.backingSet;
        int size = map.size;
        // Always a new Object[] of exact size. An empty store gives a zero-length array.
        Object[] result = new Object[size];

        for (int index = 0; index < size; ++index) {
            Object element = map.get(index);
            result[index] = element;
        }

        return result;
    }
}
