// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Modifier.border(width, brush, shape). */
public final class sh {
    public static Modifier P(Modifier modifier, float width, Object brush, lx1 shape) {
        return modifier.then(new Object[]{"border", width, brush, shape});
    }

    private sh() {
    }
}
