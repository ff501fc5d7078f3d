// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** animateValueAsState: no animation, the state holds the target at once. */
public final class kb {
    public static ReadableState a(Object target, Object converter, q02 spec, String label, qd0 composer, int changed) {
        return t30.L(target, composer);
    }

    private kb() {
    }
}
