// Stands in for compose-ui-text's BrushStyle (Compose is not served here): a shader brush with its alpha.
package unnamed;

public final class ShaderStyle implements ColorStyle {
    public final ShaderBrush brush;
    public final float alpha;

    public ShaderStyle(ShaderBrush brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
    }

    @Override
    public long getColor() {
        return 16L;
    }

    @Override
    public Brush getBrush() {
        return brush;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }
}
