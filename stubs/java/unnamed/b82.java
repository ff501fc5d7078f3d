// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** A ColorProducer: a gives the color. */
public final class b82 {
    public Object a;
}
