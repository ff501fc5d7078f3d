// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** ContentScale.Fit. */
public final class Scales {
    public static final Scales INSTANCE = new Scales();

    private Scales() {
    }
}
