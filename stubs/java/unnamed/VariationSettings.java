// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** FontVariation.Settings. */
public final class VariationSettings {
    public final WeightSetting[] settings;

    public VariationSettings(WeightSetting[] settings) {
        this.settings = settings;
    }
}
