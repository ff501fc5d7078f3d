// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** PaddingValues(start, top, end, bottom). */
public final class mc1 {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public mc1(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
