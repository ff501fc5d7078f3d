package unnamed;

/**
 * Layout sizes the screens share: the horizontal padding of the content (dp). defaults is the
 * constructor's defaults mask; bit 7 set means the padding was not given (16 dp).
 */
public final class LayoutMetrics {
    public final float horizontalPadding;

    public LayoutMetrics(float horizontalPadding, int defaults) {
        this.horizontalPadding = (defaults & 0x80) != 0 ? 16.0f : horizontalPadding;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutMetrics && ((LayoutMetrics) other).horizontalPadding == horizontalPadding;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(horizontalPadding);
    }
}
