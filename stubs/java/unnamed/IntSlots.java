// Stands in for androidx.collection's MutableOrderedScatterSet (not served here): a set that keeps insertion order.
package unnamed;

import java.util.LinkedHashSet;

public final class IntSlots extends LinkedHashSet<Object> {
    public IntSlots(int initialCapacity) {
        super(initialCapacity);
    }
}
