// Stands in for compose-ui-text's TextForegroundStyle.Unspecified (Compose is not served here).
package unnamed;

public final class UnspecifiedColorStyle implements ColorStyle {
    public static final UnspecifiedColorStyle INSTANCE = new UnspecifiedColorStyle();

    private UnspecifiedColorStyle() {
    }

    @Override
    public long getColor() {
        return 16L;
    }

    @Override
    public Brush getBrush() {
        return null;
    }

    @Override
    public float getAlpha() {
        return Float.NaN;
    }
}
