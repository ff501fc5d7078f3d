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

    /** Dp equality (i10.c = DpUtils.dpEquals). */
    public static boolean c(float a, float b) {
        return DpUtils.dpEquals(a, b);
    }

    /** Dp.toString (i10.d = DpUtils.toDpString). */
    public static String d(float value) {
        return DpUtils.toDpString(value);
    }
}
