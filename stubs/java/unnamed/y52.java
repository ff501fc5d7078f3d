// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** A background element: f = color producer, g = shape. */
public final class y52 {
    public final byte kind;
    public Object f;
    public lx1 g;

    public y52(byte kind) {
        this.kind = kind;
    }
}
