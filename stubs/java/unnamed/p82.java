// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** The text field's inner content slot holder. */
public final class p82 {
}
