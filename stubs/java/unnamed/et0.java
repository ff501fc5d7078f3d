// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** A no-argument callback role (d). */
public interface et0 {
    void d();
}
