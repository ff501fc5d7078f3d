// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Dp (boxed): e = the value. */
public final class i10 {
    public final float e;

    public i10(float e) {
        this.e = e;
    }

    public static i10 a(float value) {
        return new i10(value);
    }
}
