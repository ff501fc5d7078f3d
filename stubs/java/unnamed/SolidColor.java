// Stands in for compose-ui-text's ColorStyle (Compose is not served here): a foreground of one packed Color.
package unnamed;

public final class SolidColor implements ColorStyle {
    public long color;

    @Override
    public long getColor() {
        return color;
    }

    @Override
    public Brush getBrush() {
        return null;
    }

    /** The color's alpha (an sRGB color keeps ARGB in its high 32 bits). */
    @Override
    public float getAlpha() {
        return ((color >>> 56) & 0xff) / 255f;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SolidColor && ((SolidColor) other).color == color;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(color);
    }
}
