// Stands in for kotlin.jvm.internal.Intrinsics under its obfuscated name: h = areEqual, U = throwUninitializedPropertyAccessException.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class sl {
    public static boolean h(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void U(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    private sl() {
    }
}
