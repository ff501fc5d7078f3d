// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** painterResource(id). */
public final class Painters {
    public static PainterHolder painterResource(int resId, Composer composer, int changed) {
        return new PainterHolder(resId);
    }

    private Painters() {
    }
}
