// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Color.Unspecified (packed value 16). */
public final class ColorValues {
    public static final long Unspecified = 16L;

    private ColorValues() {
    }
}
