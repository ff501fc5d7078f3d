// Stands in for compose-ui-text's TextMotion (linearity, subpixel text positioning).
package unnamed;

public final class MotionSpec {
    public final int linearity;
    public final boolean subpixelPositioning;

    public MotionSpec(int linearity, boolean subpixelPositioning) {
        this.linearity = linearity;
        this.subpixelPositioning = subpixelPositioning;
    }
}
