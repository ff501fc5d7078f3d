// Stands in for an R8 holder of kotlin-stdlib collection functions; each member hands over to the
// real one (kotlin.collections.CollectionsKt).
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
