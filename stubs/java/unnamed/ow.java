// Stands in for Jetpack Compose (not served here): CubicBezierEasing(a, b, c, d) under its obfuscated name.
package unnamed;

public final class ow {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public ow(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
