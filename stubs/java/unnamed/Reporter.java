// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Color(argb) and Color.toArgb(): a packed Color keeps an sRGB ARGB value in its high 32 bits. */
public final class Reporter {
    public static long fromArgb(long argb) {
        return (argb & 0xffffffffL) << 32;
    }

    public static int colorToInt(long color) {
        return (int) (color >>> 32);
    }

    private Reporter() {
    }
}
