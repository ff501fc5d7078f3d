// Stands in for androidx.collection.MutableIntSet (the ids ItemFilter keeps).
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class IdBitSet {
    public final Set<Integer> ids;

    public IdBitSet(int initialCapacity) {
        this.ids = new HashSet<>(initialCapacity);
    }

    public boolean add(int id) {
        return ids.add(id);
    }
}
