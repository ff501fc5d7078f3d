/*
 * Creates ow values from four floats each when the class loads, and exposes three of them as the
 * shared constants a, b and c.
 */
package unnamed;

public abstract class MotionTokens {
    public static final ow a;
    public static final ow b;
    public static final ow c;

    static {
        new ow(0.2f, 0f, 0f, 1f);
        a = new ow(0.3f, 0f, 0.8f, 0.15f);
        b = new ow(0.05f, 0.7f, 0.1f, 1f);
        new ow(0.4f, 0f, 0.2f, 1f);
        new ow(0.4f, 0f, 1f, 1f);
        new ow(0f, 0f, 0.2f, 1f);
        new ow(0f, 0f, 1f, 1f);
        c = new ow(0.2f, 0f, 0f, 1f);
        new ow(0.3f, 0f, 1f, 1f);
        new ow(0f, 0f, 0f, 1f);
    }
}
