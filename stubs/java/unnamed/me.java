// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Arrangement.Horizontal: a = spacing (dp), e = arrange(density, totalSize, sizes, layoutDirection, outPositions). */
public interface me {
    float a();

    void e(bz density, int totalSize, int[] sizes, br0 layoutDirection, int[] outPositions);
}
