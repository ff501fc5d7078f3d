// Stands in for an R8 holder of small library helpers merged into one class; only what callers use is here.
package unnamed;

public final class CollectionArrays {
    private CollectionArrays() {
    }

    /** kotlinx.serialization ListLikeDescriptor's index check: indices must not be negative. */
    public static void checkIndex(String serialName, int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Illegal index " + index + ", " + serialName + " expects only non-negative indices");
        }
    }
}
