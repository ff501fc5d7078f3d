// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Modifier.border(width, brush, shape). */
public final class sh {
    public static Modifier P(Modifier modifier, float width, Object brush, lx1 shape) {
        return modifier.then(new Object[]{"border", width, brush, shape});
    }

    private sh() {
    }

    /** compositionLocalOf(defaultFactory). */
    public static us S(kotlin.jvm.functions.Function0<?> defaultFactory) {
        return new us(defaultFactory);
    }

    /** compositionLocalOf(defaultFactory) with the structural policy. */
    public static us T(kotlin.jvm.functions.Function0<?> defaultFactory) {
        return new us(defaultFactory);
    }
}
