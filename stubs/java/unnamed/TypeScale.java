// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** material3 Typography: the fifteen styles and their emphasized forms. */
public final class TypeScale {
    /**
     * Holds thirty styles, the fifteen base ones and then their emphasized forms in the same
     * order. Every style must be passed to the constructor, and equality is by identity, unlike
     * material3's Typography, which compares its styles field by field.
     */
    public final CacheKeyParts displayLarge;
    public final CacheKeyParts displayMedium;
    public final CacheKeyParts displaySmall;
    public final CacheKeyParts headlineLarge;
    public final CacheKeyParts headlineMedium;
    public final CacheKeyParts headlineSmall;
    public final CacheKeyParts titleLarge;
    public final CacheKeyParts titleMedium;
    public final CacheKeyParts titleSmall;
    public final CacheKeyParts bodyLarge;
    public final CacheKeyParts bodyMedium;
    public final CacheKeyParts bodySmall;
    public final CacheKeyParts labelLarge;
    public final CacheKeyParts labelMedium;
    public final CacheKeyParts labelSmall;
    public final CacheKeyParts displayLargeEmphasized;
    public final CacheKeyParts displayMediumEmphasized;
    public final CacheKeyParts displaySmallEmphasized;
    public final CacheKeyParts headlineLargeEmphasized;
    public final CacheKeyParts headlineMediumEmphasized;
    public final CacheKeyParts headlineSmallEmphasized;
    public final CacheKeyParts titleLargeEmphasized;
    public final CacheKeyParts titleMediumEmphasized;
    public final CacheKeyParts titleSmallEmphasized;
    public final CacheKeyParts bodyLargeEmphasized;
    public final CacheKeyParts bodyMediumEmphasized;
    public final CacheKeyParts bodySmallEmphasized;
    public final CacheKeyParts labelLargeEmphasized;
    public final CacheKeyParts labelMediumEmphasized;
    public final CacheKeyParts labelSmallEmphasized;

    public TypeScale(CacheKeyParts displayLarge, CacheKeyParts displayMedium, CacheKeyParts displaySmall, CacheKeyParts headlineLarge, CacheKeyParts headlineMedium, CacheKeyParts headlineSmall, CacheKeyParts titleLarge, CacheKeyParts titleMedium, CacheKeyParts titleSmall, CacheKeyParts bodyLarge, CacheKeyParts bodyMedium, CacheKeyParts bodySmall, CacheKeyParts labelLarge, CacheKeyParts labelMedium, CacheKeyParts labelSmall, CacheKeyParts displayLargeEmphasized, CacheKeyParts displayMediumEmphasized, CacheKeyParts displaySmallEmphasized, CacheKeyParts headlineLargeEmphasized, CacheKeyParts headlineMediumEmphasized, CacheKeyParts headlineSmallEmphasized, CacheKeyParts titleLargeEmphasized, CacheKeyParts titleMediumEmphasized, CacheKeyParts titleSmallEmphasized, CacheKeyParts bodyLargeEmphasized, CacheKeyParts bodyMediumEmphasized, CacheKeyParts bodySmallEmphasized, CacheKeyParts labelLargeEmphasized, CacheKeyParts labelMediumEmphasized, CacheKeyParts labelSmallEmphasized) {
        this.displayLarge = displayLarge;
        this.displayMedium = displayMedium;
        this.displaySmall = displaySmall;
        this.headlineLarge = headlineLarge;
        this.headlineMedium = headlineMedium;
        this.headlineSmall = headlineSmall;
        this.titleLarge = titleLarge;
        this.titleMedium = titleMedium;
        this.titleSmall = titleSmall;
        this.bodyLarge = bodyLarge;
        this.bodyMedium = bodyMedium;
        this.bodySmall = bodySmall;
        this.labelLarge = labelLarge;
        this.labelMedium = labelMedium;
        this.labelSmall = labelSmall;
        this.displayLargeEmphasized = displayLargeEmphasized;
        this.displayMediumEmphasized = displayMediumEmphasized;
        this.displaySmallEmphasized = displaySmallEmphasized;
        this.headlineLargeEmphasized = headlineLargeEmphasized;
        this.headlineMediumEmphasized = headlineMediumEmphasized;
        this.headlineSmallEmphasized = headlineSmallEmphasized;
        this.titleLargeEmphasized = titleLargeEmphasized;
        this.titleMediumEmphasized = titleMediumEmphasized;
        this.titleSmallEmphasized = titleSmallEmphasized;
        this.bodyLargeEmphasized = bodyLargeEmphasized;
        this.bodyMediumEmphasized = bodyMediumEmphasized;
        this.bodySmallEmphasized = bodySmallEmphasized;
        this.labelLargeEmphasized = labelLargeEmphasized;
        this.labelMediumEmphasized = labelMediumEmphasized;
        this.labelSmallEmphasized = labelSmallEmphasized;
    }
}
