// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** material3 ShapeDefaults for the shapes Shapes does not take as arguments. */
public final class ShapeDefaults {
    public static final CornerSize largeIncreased = CornerShapes.rounded(20.0f);
    public static final CornerSize extraLargeIncreased = CornerShapes.rounded(32.0f);
    public static final CornerSize extraExtraLarge = CornerShapes.rounded(48.0f);

    private ShapeDefaults() {
    }
}
