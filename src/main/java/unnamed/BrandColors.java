/*
 * Holds the brand palette as static long constants computed once at class load; the private
 * constructor keeps the class uninstantiable.
 */
package unnamed;

/** The app's brand colors (packed Colors) that ThemeDefaults builds its light and dark schemes from. */
public final class BrandColors {
    /**
     * Each literal is 0xAARRGGBB with alpha FF, so all colors are opaque; the L suffix keeps the
     * high bit from making a negative int.
     */
    public static final long lightPrimary = Reporter.fromArgb(0xFF4F46E5L);
    public static final long onLightPrimary = Reporter.fromArgb(0xFFFFFFFFL);
    public static final long lightContainer = Reporter.fromArgb(0xFFE0E0FFL);
    public static final long lightContent = Reporter.fromArgb(0xFF1A1B24L);
    public static final long darkPrimary = Reporter.fromArgb(0xFFBFC2FFL);
    public static final long lightSecondary = Reporter.fromArgb(0xFF5B5D72L);
    public static final long lightBackground = Reporter.fromArgb(0xFFFBF8FFL);
    public static final long darkSecondary = Reporter.fromArgb(0xFFC4C5DDL);
    public static final long darkSurface = Reporter.fromArgb(0xFF2A2B35L);

    private BrandColors() {
    }
}
