// Stands in for androidx.compose.ui.unit.Constraints (Compose is not served here), packed in a long as
// min/max width (high half) and min/max height (low half), 16 bits each; 0xFFFF is Infinity.
package unnamed;

public final class Dimensions {
    public static final int INFINITY = 0xFFFF;

    /** Constraints(minWidth, maxWidth, minHeight, maxHeight) with its defaults mask (bit i set = parameter i default). */
    public static long of(int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        int minW = (mask & 1) != 0 ? 0 : minWidth;
        int maxW = (mask & 2) != 0 ? INFINITY : maxWidth;
        int minH = (mask & 4) != 0 ? 0 : minHeight;
        int maxH = (mask & 8) != 0 ? INFINITY : maxHeight;
        return ((long) (minW & 0xFFFF) << 48) | ((long) (maxW & 0xFFFF) << 32) | ((long) (minH & 0xFFFF) << 16) | (long) (maxH & 0xFFFF);
    }

    private Dimensions() {
    }
}
