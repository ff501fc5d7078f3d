// Stands in for an R8 holder of kotlin-stdlib intrinsics; each member hands over to the real one.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TortevexUtils {
    private TortevexUtils() {
    }

    public static boolean equalsNullable(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
