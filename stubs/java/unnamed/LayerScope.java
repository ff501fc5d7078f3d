// Stands in for androidx.compose.ui.graphics.GraphicsLayerScope: the layer properties a layer block sets.
package unnamed;

public final class LayerScope {
    public float shadowElevation;
    public Shape shape;
    public boolean clip;
    public long ambientShadowColor;
    public long spotShadowColor;
    /** The density the block converts dp values with. */
    public CacheSource density = new CacheSource();
}
