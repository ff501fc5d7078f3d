// Stands in for compose-foundation TextFieldSize: the minimum size of a text field for its style, measured with
// the default text (PackedValues).
package unnamed;

public final class MinSizeState {
    public DrawDirection layoutDirection;
    public CacheSource density;
    public CacheSink fontFamilyResolver;
    public CacheKeyParts style;
    /** Packed IntSize: width in the high 32 bits, height in the low 32 bits. */
    public long minSize;

    public MinSizeState(DrawDirection layoutDirection, CacheSource density, CacheSink fontFamilyResolver, CacheKeyParts style) {
        this.layoutDirection = layoutDirection;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.style = style;
        this.minSize = PackedValues.packDefaultResult(style, density, fontFamilyResolver);
    }

    /**
     * TextFieldSize.update$default: a set mask bit keeps the current value (bit 0 layoutDirection, bit 1 density,
     * bit 2 fontFamilyResolver); the style is always given. The size is measured again when anything changed.
     */
    public static void update(MinSizeState state, DrawDirection layoutDirection, CacheSource density, CacheKeyParts style, int mask) {
        DrawDirection newDirection = (mask & 1) != 0 ? state.layoutDirection : layoutDirection;
        CacheSource newDensity = (mask & 2) != 0 ? state.density : density;
        if (newDirection != state.layoutDirection || newDensity != state.density || style != state.style) {
            state.layoutDirection = newDirection;
            state.density = newDensity;
            state.style = style;
            state.minSize = PackedValues.packDefaultResult(style, newDensity, state.fontFamilyResolver);
        }
    }
}
