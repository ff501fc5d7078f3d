// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** BorderStroke: a = width (dp), b = brush (a packed color here). */
public final class qh {
    public float a;
    public Object b;
}
