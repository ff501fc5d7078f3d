/*
 * Holds one shared float constant, 0.38, assigned in the static initializer; the ColorKey read
 * there is not stored.
 */
package unnamed;

public abstract class Constants2 {
    public static final float disabledAlpha;

    static {
        final ColorKey level = ColorKey.Error;
        disabledAlpha = 0.38f;
    }
}
