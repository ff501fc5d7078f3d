/*
 * Set arithmetic helpers that build and return new sets, reading the input set without changing
 * it; the helpers that build a LinkedHashSet keep insertion order.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SetOpsKt {
    public static LinkedHashSet minusElement(Set set, Object element) {
        set.getClass();
        LinkedHashSet result = new LinkedHashSet(MapsKt.mapCapacity(set.size()));
        boolean removed = false;
        for (Object item : set) {
            boolean keep = true;
            // Only the first equal item is dropped, and areEqual accepts null on either side, so a
            // null element can be removed too.
            if (!removed && Intrinsics.areEqual(item, element)) {
                removed = true;
                keep = false;
            }
            if (keep) {
                result.add(item);
            }
        }
        return result;
    }

    public static Set minusIterable(Set set, Iterable iterable) {
        set.getClass();
        iterable.getClass();
        // A non-collection iterable is copied to a list once, so it can be tested for emptiness
        // and searched repeatedly.
        Collection items = iterable instanceof Collection ? (Collection)iterable : CollectionsKt.toList(iterable);
        // With nothing to subtract, the result is whatever copy toSet returns.
        if (items.isEmpty()) {
            return CollectionsKt.toSet((Iterable)set);
        }
        // A Set argument is used for a filtered copy through its own contains. Any other
        // collection goes through LinkedHashSet.removeAll.
        if (items instanceof Set) {
            Iterable source = (Iterable)set;
            LinkedHashSet result = new LinkedHashSet();
            for (Object item : source) {
                if (!((Set)items).contains(item)) {
                    result.add(item);
                }
            }
            return result;
        } else {
            LinkedHashSet copy = new LinkedHashSet((Collection)set);
            copy.removeAll(items);
            return copy;
        }
    }

    public static LinkedHashSet plusIterable(Set set, Iterable iterable) {
        Number size;
        if (iterable instanceof Collection) {
            size = ((Collection)iterable).size();
        } else {
            size = null;
        }
        int capacity;
        // Capacity is the set size plus the argument size when known, or else double the set size.
        // For example, a 3-element set plus a 4-element list gives mapCapacity(7), and the same
        // set plus a plain iterable gives mapCapacity(6).
        if (size != null) {
            int extra = size.intValue();
            capacity = set.size() + extra;
        } else {
            capacity = set.size() << 1;
        }
        int cap = MapsKt.mapCapacity(capacity);
        LinkedHashSet result = new LinkedHashSet(cap);
        result.addAll((Collection)set);
        CollectionsKt.addAll(result, iterable);
        return result;
    }

    public static LinkedHashSet plusElement(Set set, Object element) {
        set.getClass();
        // Reserves one extra slot for the new element; if that element is already present, the
        // result equals a plain copy.
        LinkedHashSet result = new LinkedHashSet(MapsKt.mapCapacity(set.size() + 1));
        result.addAll((Collection)set);
        result.add(element);
        return result;
    }
}
