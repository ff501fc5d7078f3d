// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** LocalTextSelectionColors. */
public final class na2 {
    public static final StaticLocal a = new StaticLocal(ma2::new);

    private na2() {
    }
}
