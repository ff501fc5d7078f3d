// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** lightColorScheme(...): the 36 given colors with the baseline fixed colors. */
public final class ColorSchemes {
    /**
     * The two default masks are ignored, so every color passed is used as given. Kotlin's
     * default-argument entry would replace each color whose mask bit is set with its baseline
     * default.
     */
    public static ColorPalette light(long primary, long onPrimary, long primaryContainer, long onPrimaryContainer, long inversePrimary, long secondary, long onSecondary, long secondaryContainer, long onSecondaryContainer, long tertiary, long onTertiary, long tertiaryContainer, long onTertiaryContainer, long background, long onBackground, long surface, long onSurface, long surfaceVariant, long onSurfaceVariant, long surfaceTint, long inverseSurface, long inverseOnSurface, long error, long onError, long errorContainer, long onErrorContainer, long outline, long outlineVariant, long scrim, long surfaceBright, long surfaceContainer, long surfaceContainerHigh, long surfaceContainerHighest, long surfaceContainerLow, long surfaceContainerLowest, long surfaceDim, int defaults, int defaults1) {
        return new ColorPalette(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim,
                FixedColorTokens.primaryFixed, FixedColorTokens.primaryFixedDim, FixedColorTokens.onPrimaryFixed, FixedColorTokens.onPrimaryFixedVariant, FixedColorTokens.secondaryFixed, FixedColorTokens.secondaryFixedDim, FixedColorTokens.onSecondaryFixed, FixedColorTokens.onSecondaryFixedVariant, FixedColorTokens.tertiaryFixed, FixedColorTokens.tertiaryFixedDim, FixedColorTokens.onTertiaryFixed, FixedColorTokens.onTertiaryFixedVariant);
    }

    private ColorSchemes() {
    }
}
