// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** RoundedCornerShape(size). */
public final class CornerShapes {
    public static RoundedShape rounded(float dp) {
        return new RoundedShape(dp);
    }

    private CornerShapes() {
    }
}
