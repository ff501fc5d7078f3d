// Stands in for kotlin.collections.builders.MapBuilder as the key store of a SetBuilder (its members are not callable
// from here): keys in insertion order; the EMPTY one is read-only.
package unnamed;

import java.util.ArrayList;

public final class IdentityMap {
    public static final IdentityMap EMPTY = new IdentityMap(true);

    public final ArrayList<Object> keys = new ArrayList<>();
    public final boolean readOnly;
    public int size;

    public IdentityMap() {
        this(false);
    }

    private IdentityMap(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void checkMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }

    /** Adds the key; its index when added, or -(index + 1) when it was already there. */
    public int insert(Object key) {
        checkMutable();
        int index = keys.indexOf(key);
        if (index >= 0) {
            return -(index + 1);
        }
        keys.add(key);
        size++;
        return size - 1;
    }

    public void clear() {
        checkMutable();
        keys.clear();
        size = 0;
    }

    public boolean containsKey(Object key) {
        return keys.contains(key);
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int indexOf(Object key) {
        return keys.indexOf(key);
    }

    public void removeAt(int index) {
        checkMutable();
        keys.remove(index);
        size--;
    }
}
