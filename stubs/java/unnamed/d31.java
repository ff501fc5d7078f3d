// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Density (vertical arrangement). */
public interface d31 {
}
