// Stands in for the storage of androidx.collection's OrderedScatterSet (not served here).
package unnamed;

public class IndexedState {
    /** Per slot: the previous and next member's index, packed (bits 0-30 and 31-61). */
    public long[] positions = new long[0];
    /** The first member's index, Integer.MAX_VALUE when empty. */
    public int position = Integer.MAX_VALUE;
    public Object[] items = new Object[0];
}
