// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Density (horizontal arrangement). */
public interface bz {
}
