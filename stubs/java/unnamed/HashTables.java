// Stands in for androidx.collection's ScatterMap helpers (EmptyGroup and the capacity rules of its SwissTable maps).
package unnamed;

public final class HashTables {
    /** One group of empty slots followed by the end sentinel, shared by all empty maps. */
    public static final long[] EMPTY_GROUP = {0x80808080808080FFL, -1L};

    private HashTables() {
    }

    /** How many slots a map of this capacity may fill before it must grow (7/8 load factor). */
    public static int loadedCapacity(int capacity) {
        if (capacity == 7) {
            return 6;
        }
        return capacity - capacity / 8;
    }

    /** The capacity needed to hold this many entries. */
    public static int unloadedCapacity(int capacity) {
        if (capacity == 7) {
            return 8;
        }
        return capacity + (capacity - 1) / 7;
    }

    /** The next value of the form 2^k - 1 at or above n. */
    public static int normalizeCapacity(int n) {
        return n > 0 ? (0xFFFFFFFF >>> Integer.numberOfLeadingZeros(n)) : 0;
    }

    public static int nextCapacity(int capacity) {
        return capacity == 0 ? 6 : capacity * 2 + 1;
    }
}
