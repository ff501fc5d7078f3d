// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** painterResource(id): the painter of a drawable resource. */
public final class PainterHolder {
    public final int resId;

    public PainterHolder(int resId) {
        this.resId = resId;
    }
}
