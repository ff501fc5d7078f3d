package unnamed;

import kotlin.collections.ArraysKt;

import java.util.Arrays;

/**
 * Sparse map from int keys to object values, with the keys kept sorted.
 */
public final class SparseObjectArray implements Cloneable {
    /**
     * Only the first size entries are live, and those keys stay in ascending order for the binary
     * search.
     */
    public int[] keys;
    public Object[] values;
    public int size;

    {
        int initialCapacity = 10;
        // Round the capacity up so the backing arrays fill a whole allocation bucket.
        final int EXCESS_SPACE_INDEX = 4;
        final int EXCESS_SPACE_LIMIT = 32;
        for (int L = EXCESS_SPACE_INDEX; L < EXCESS_SPACE_LIMIT; ++L) {
            // Example: 10 entries need 40 bytes; 52 is the first bucket that fits, so the capacity
            // becomes 13.
            int totalBytes = (1 << L) - 12;
            if ((initialCapacity << 2) <= totalBytes) {
                initialCapacity = totalBytes >> 2;
                break;
            }
        }

        this.keys = new int[initialCapacity];
        this.values = new Object[initialCapacity];
    }

    @Override
    public final SparseObjectArray clone() {
        try {
            final SparseObjectArray that;
            // Both arrays are copied, so later puts on either map do not show in the other.
            that = (SparseObjectArray) super.clone();
            that.keys = this.keys.clone();
            that.values = this.values.clone();
            return that;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public final void put(final int key, final Object element) {
        int index = ContainerHelpers.binarySearch(this.keys, this.size, key);

        if (index >= 0) {
            this.values[index] = element;
        }
        else {
            // Complementing the search result gives the insertion point that keeps the keys
            // sorted.
            index = ~index;

            // A deleted slot at the insertion point is reused in place, so size and the other
            // entries stay unchanged.
            if (index < this.size && this.values[index] == Sentinels.DELETED) {
                this.keys[index] = key;
                this.values[index] = element;
                return;
            }

            if (this.size >= this.keys.length) {
                // Example: a full array of 13 needs 14 slots (56 bytes); 116 is the first bucket
                // that fits, so the capacity becomes 29.
                int newCapacity = this.size + 1;

                // Same bucket rounding as for the initial capacity.
                final int EXCESS_SPACE_INDEX = 4;
                final int EXCESS_SPACE_LIMIT = 32;
                for (int L = EXCESS_SPACE_INDEX; L < EXCESS_SPACE_LIMIT; ++L) {
                    int totalBytes = (1 << L) - 12;
                    if ((newCapacity << 2) <= totalBytes) {
                        newCapacity = totalBytes >> 2;
                        break;
                    }
                }

                this.keys = Arrays.copyOf(this.keys, newCapacity);
                this.values = Arrays.copyOf(this.values, newCapacity);
            }

            // Entries from index up to size move up by one to free the slot; appending at the end
            // moves nothing.
            if (this.size - index != 0) {
                int startIndex = index + 1;
                ArraysKt.copyInto(this.keys, this.keys, startIndex, index, this.size);
                ArraysKt.copyInto(this.values, this.values, startIndex, index, this.size);
            }

            this.keys[index] = key;
            this.values[index] = element;
            ++this.size;
        }
    }

    /**
     * Returns the value at the given {@code index}.
     *
     * throws ArrayIndexOutOfBoundsException if {@code index} is not below the
     *         capacity of the value array
     */
    public final Object valueAt(int index) {
        // Only the array length is checked, not size.
        if (index >= this.values.length) {
            throw new ArrayIndexOutOfBoundsException();
        } else {
            return this.values[index];
        }
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        } else {
            StringBuilder sb = new StringBuilder(this.size * 28);
            sb.append('{');

            for(int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    sb.append(", ");
                }

                sb.append(this.keys[i]);
                sb.append('=');
                Object value = this.valueAt(i);
                // A map that contains itself prints a marker instead of recursing into its own
                // toString.
                if (value != this) {
                    sb.append(value);
                } else {
                    sb.append("(this Map)");
                }
            }

            sb.append('}');
            return sb.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
