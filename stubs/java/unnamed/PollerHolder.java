// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** A popup's position provider; poller computes the position (nothing is placed here). */
public final class PollerHolder {
    public Object poller;
}
