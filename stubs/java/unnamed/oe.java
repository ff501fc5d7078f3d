// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Arrangement.Vertical: a = spacing (dp), g = arrange(totalSize, density, sizes, outPositions). */
public interface oe {
    float a();

    void g(int totalSize, d31 density, int[] sizes, int[] outPositions);
}
