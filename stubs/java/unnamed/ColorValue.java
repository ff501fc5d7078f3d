// Stands in for compose-ui-graphics' Color (packed value; color space id 0 is sRGB).
package unnamed;

public final class ColorValue {
    public static final int DEFAULT_SPACE = 0;

    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }
}
