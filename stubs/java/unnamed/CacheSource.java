// Stands in for androidx.compose.ui.unit.Density (Compose is not served here).
package unnamed;

public class CacheSource {
    public float density = 1.0F;
    public float fontScale = 1.0F;

    /** Dp.toPx. */
    public float toPx(float dp) {
        return dp * density;
    }
}
