// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** A cancellable handle role (cancel). */
public interface j50 {
    void cancel();
}
