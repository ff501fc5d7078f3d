// Stands in for kotlin.jvm.internal.Intrinsics.areEqual under its decompiled name.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CoreUtils {
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    private CoreUtils() {
    }
}
