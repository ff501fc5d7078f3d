// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** BiasAlignment.Horizontal(bias). */
public final class zg {
    public final float bias;

    public zg(float bias) {
        this.bias = bias;
    }
}
