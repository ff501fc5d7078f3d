// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** TypographyTokens: material3's default type scale (font size / line height in sp). */
public final class TypeScaleTokens {
    /**
     * Each default style gets only a font size, a line height and a weight, unlike material3's
     * tokens, which also set a font family and letter spacing.
     */
    public static final CacheKeyParts displayLarge = style(57, 64, 400);
    public static final CacheKeyParts displayMedium = style(45, 52, 400);
    public static final CacheKeyParts displaySmall = style(36, 44, 400);
    public static final CacheKeyParts headlineLarge = style(32, 40, 400);
    public static final CacheKeyParts headlineMedium = style(28, 36, 400);
    public static final CacheKeyParts headlineSmall = style(24, 32, 400);
    public static final CacheKeyParts titleLarge = style(22, 28, 400);
    public static final CacheKeyParts titleMedium = style(16, 24, 500);
    public static final CacheKeyParts titleSmall = style(14, 20, 500);
    public static final CacheKeyParts bodyLarge = style(16, 24, 400);
    public static final CacheKeyParts bodyMedium = style(14, 20, 400);
    public static final CacheKeyParts bodySmall = style(12, 16, 400);
    public static final CacheKeyParts labelLarge = style(14, 20, 500);
    public static final CacheKeyParts labelMedium = style(12, 16, 500);
    public static final CacheKeyParts labelSmall = style(11, 16, 500);

    private static CacheKeyParts style(int size, int lineHeight, int weight) {
        return new CacheKeyParts(ColorValues.Unspecified, Units.sp(size), new FontWeightValue(weight), null, 0L, 0, Units.sp(lineHeight), 0);
    }

    private TypeScaleTokens() {
    }
}
