// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** BiasAlignment(horizontalBias, verticalBias). */
public final class ah {
    public final float horizontalBias;
    public final float verticalBias;

    public ah(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }
}
