// Stands in for androidx.collection MutableScatterSet: keys in slots, one metadata byte a slot
// (0x80 = empty, below 0x80 = full) in 8-slot groups as ScatterSet lays them out, but filled
// linearly instead of by hash.
package unnamed;

import java.util.Arrays;

public final class IdentityArraySet {
    private static final long ALL_EMPTY = 0x8080808080808080L;

    public Object[] keys;
    public long[] metadata;
    public int size;

    public IdentityArraySet() {
        init(7);
    }

    private void init(int capacity) {
        keys = new Object[capacity];
        metadata = new long[(capacity + 1) / 8 + 1];
        Arrays.fill(metadata, ALL_EMPTY);
        size = 0;
    }

    private boolean isFull(int index) {
        return ((metadata[index >> 3] >> ((index & 7) << 3)) & 0xFF) < 0x80;
    }

    private void mark(int index, long value) {
        int shift = (index & 7) << 3;
        metadata[index >> 3] = (metadata[index >> 3] & ~(0xFFL << shift)) | (value << shift);
    }

    private int indexOf(Object element) {
        for (int i = 0; i < keys.length; i++) {
            if (isFull(i) && java.util.Objects.equals(keys[i], element)) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public boolean add(Object element) {
        if (contains(element)) {
            return false;
        }
        int slot = -1;
        for (int i = 0; i < keys.length && slot < 0; i++) {
            if (!isFull(i)) {
                slot = i;
            }
        }
        // Grows only once every slot is full, while MutableScatterSet grows earlier, when its 7/8
        // growth limit is reached.
        if (slot < 0) {
            Object[] old = keys;
            init(old.length * 2 + 1);
            for (Object key : old) {
                add(key);
            }
            slot = size;
        }
        keys[slot] = element;
        mark(slot, 0);
        size++;
        return true;
    }

    public void plusAssign(Object element) {
        add(element);
    }

    public boolean remove(Object element) {
        int index = indexOf(element);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    public void minusAssign(Object element) {
        remove(element);
    }

    /**
     * Marks the slot empty (0x80), where MutableScatterSet marks a removed slot deleted (0xFE) so
     * that probing goes on past it.
     */
    public void removeAt(int index) {
        keys[index] = null;
        mark(index, 0x80);
        size--;
    }

    public void clear() {
        init(keys.length);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IdentityArraySet) || ((IdentityArraySet) other).size != size) {
            return false;
        }
        for (int i = 0; i < keys.length; i++) {
            if (isFull(i) && !((IdentityArraySet) other).contains(keys[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < keys.length; i++) {
            if (isFull(i)) {
                hash += java.util.Objects.hashCode(keys[i]);
            }
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < keys.length; i++) {
            if (isFull(i)) {
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                sb.append(keys[i] == this ? "(this)" : keys[i]);
            }
        }
        return sb.append(']').toString();
    }
}
