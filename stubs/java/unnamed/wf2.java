// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** The Dp vector converter (c). */
public final class wf2 {
    public static final Object c = "Dp.VectorConverter";

    private wf2() {
    }
}
