// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Compose MutableState. */
public interface StateHolder extends ReadableState {
    void setValue(Object value);
}
