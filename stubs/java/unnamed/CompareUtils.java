// Stands in for an R8 copy of kotlin's Intrinsics.areEqual under this name: it hands over to the real one.
package unnamed;

public final class CompareUtils {
    private CompareUtils() {
    }

    public static boolean equalsNullable(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }
}
