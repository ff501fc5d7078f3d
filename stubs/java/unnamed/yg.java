// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** BiasAlignment.Vertical(bias). */
public final class yg {
    public final float bias;

    public yg(float bias) {
        this.bias = bias;
    }
}
