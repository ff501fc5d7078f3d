// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Color equality (two packed colors are equal when their bits are). */
public final class ValueComparator {
    public static boolean areEqual(long a, long b) {
        return a == b;
    }

    private ValueComparator() {
    }

    /** Color equality under its other decompiled name. */
    public static boolean equal(long a, long b) {
        return a == b;
    }
}
