// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** TextSelectionColors. */
public final class ma2 {
}
