// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** FontVariation.weight(n): the 'wght' axis. */
public final class WeightSetting {
    public int weight;
}
