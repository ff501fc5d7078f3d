// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Color (boxed): a = the packed value; c = copy(alpha); f = Transparent. */
public final class io {
    public static final long f = 0L;

    public final long a;

    public io(long a) {
        this.a = a;
    }

    public static io a(long color) {
        return new io(color);
    }

    public static long c(float alpha, long color) {
        int argb = Reporter.colorToInt(color);
        int a = Math.round(alpha * 255f);
        return Reporter.fromArgb(((long) a << 24) | (argb & 0xffffffL));
    }
}
