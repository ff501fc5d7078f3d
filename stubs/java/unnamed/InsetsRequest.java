// Stands in for androidx.core (not served here): WindowInsetsAnimationCompat, one running insets animation.
package unnamed;

public final class InsetsRequest {
    public final int typeMask;
    public final long durationMillis;

    public InsetsRequest(int typeMask, long durationMillis) {
        this.typeMask = typeMask;
        this.durationMillis = durationMillis;
    }
}
