// Stands in for compose-foundation ceilToIntPx: a pixel size rounded up to whole pixels.
package unnamed;

public final class IntPx {
    public static int asLong(float value) {
        return (int) Math.ceil(value);
    }

    private IntPx() {
    }
}
