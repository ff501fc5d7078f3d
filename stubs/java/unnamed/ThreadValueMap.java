// Stand-in for Compose runtime's ThreadMap (SnapshotThreadLocal): thread ids sorted in keys, each with
// its value. A map is never changed in size; with() returns a new one.
package unnamed;

import java.util.Arrays;

public final class ThreadValueMap {
    public static final ThreadValueMap EMPTY = new ThreadValueMap(new long[0], new Object[0]);

    public final long[] keys;
    public final Object[] values;

    public ThreadValueMap(long[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
    }

    /** Index of [key], or a negative number when it is absent. */
    public int indexOf(long key) {
        return Arrays.binarySearch(keys, key);
    }

    /** A copy with [key] added (kept sorted) or its value replaced. */
    public ThreadValueMap with(long key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            Object[] newValues = values.clone();
            newValues[index] = value;
            return new ThreadValueMap(keys, newValues);
        }
        int at = -index - 1;
        long[] newKeys = new long[keys.length + 1];
        Object[] newValues = new Object[keys.length + 1];
        System.arraycopy(keys, 0, newKeys, 0, at);
        System.arraycopy(values, 0, newValues, 0, at);
        newKeys[at] = key;
        newValues[at] = value;
        System.arraycopy(keys, at, newKeys, at + 1, keys.length - at);
        System.arraycopy(values, at, newValues, at + 1, keys.length - at);
        return new ThreadValueMap(newKeys, newValues);
    }
}
