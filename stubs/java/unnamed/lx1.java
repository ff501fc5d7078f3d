// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Shape. */
public interface lx1 {
}
