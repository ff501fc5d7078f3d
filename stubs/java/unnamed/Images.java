// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Modifier.paint(painter, ..., colorFilter). */
public final class Images {
    public static Modifier painter(Modifier modifier, PainterHolder painter, Object alignment, Object contentScale, float alpha,
                                   FilterHolder colorFilter, int defaults) {
        return modifier.then(painter);
    }

    private Images() {
    }
}
