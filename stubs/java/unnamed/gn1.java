// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Rect(left, top, right, bottom). */
public final class gn1 {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public gn1(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
