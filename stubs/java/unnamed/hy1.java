// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** animateColorAsState: no animation, the state holds the target at once. */
public final class hy1 {
    public static ReadableState a(long target, q02 spec, Object listener, qd0 composer, int changed, int defaults) {
        return t30.L(io.a(target), composer);
    }

    private hy1() {
    }
}
