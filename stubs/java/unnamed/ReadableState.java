// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Compose State: a value read during composition. */
public interface ReadableState {
    Object getValue();
}
