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
}
