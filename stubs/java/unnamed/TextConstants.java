// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Color helpers: the class-init token read before color work, and Color.toString. */
public final class TextConstants {
    public static final int classInitToken = 0;

    public static String colorToString(long color) {
        return String.format("Color(#%08X)", Reporter.colorToInt(color));
    }

    private TextConstants() {
    }

    /** Color.Black as a packed sRGB Color (the debug indication's overlay). */
    public static final long GLOW_COLOR = 0xFF000000L << 32;

    /** color.copy(alpha = alpha) for a packed sRGB Color. */
    public static long withAlpha(float alpha, long color) {
        long argb = color >>> 32;
        long a = (long) (alpha * 255.0f + 0.5f);
        return ((a << 24) | (argb & 0xFFFFFFL)) << 32;
    }

    /** The same class-init token under its other decompiled name. */
    public static final int HASH_SEED = classInitToken;

    /** Color.Black and Color.Transparent as packed sRGB Colors. */
    public static final long black = 0xFF000000L << 32;
    public static final long transparent = 0L;
}
