// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** InteractionSource. */
public interface j51 {
}
