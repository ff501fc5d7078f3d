// Stands in for compose-ui-unit IntSize (packed long) helpers (library code that no job runs; not served here).
package unnamed;

public final class PackedSizes {
    public static boolean isEqual(long a, long b) {
        return a == b;
    }
}
