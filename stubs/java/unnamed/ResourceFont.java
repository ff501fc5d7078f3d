// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Font(resId, weight, variationSettings): a font from res/font. */
public final class ResourceFont {
    public final int resId;
    public final FontWeightValue weight;
    public final VariationSettings variationSettings;

    public ResourceFont(int resId, FontWeightValue weight, VariationSettings variationSettings) {
        this.resId = resId;
        this.weight = weight;
        this.variationSettings = variationSettings;
    }
}
