// Stands in for compose-animation-core's UnspecifiedAnimationVector2D.
package unnamed;

public final class FloatPairs {
    public static final FloatPair UNSPECIFIED = new FloatPair(Float.NaN, Float.NaN);

    private FloatPairs() {
    }
}
