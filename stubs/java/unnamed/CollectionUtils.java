// Stands in for kotlin-stdlib collection helpers under a decompiled holder name.
package unnamed;

import java.util.Collection;

public final class CollectionUtils {
    /** Collection.contains (kotlin.collections.containsElement). */
    public static boolean containsElement(Collection collection, Object element) {
        return collection.contains(element);
    }

    private CollectionUtils() {
    }
}
