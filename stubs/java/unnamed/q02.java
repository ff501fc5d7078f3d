// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** FiniteAnimationSpec (no animation runs here). */
public final class q02 {
    public final m41 token;

    public q02(m41 token) {
        this.token = token;
    }
}
