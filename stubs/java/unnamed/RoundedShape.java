// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** RoundedCornerShape(radius dp) on all corners. */
public final class RoundedShape extends CornerSize {
    public final float radiusDp;

    public RoundedShape(float radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RoundedShape && ((RoundedShape) other).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(radiusDp);
    }

    @Override
    public String toString() {
        return "RoundedCornerShape(" + radiusDp + ".dp)";
    }
}
