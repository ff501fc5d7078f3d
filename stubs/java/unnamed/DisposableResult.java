// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** DisposableEffectResult. */
public interface DisposableResult {
    void dispose();
}
