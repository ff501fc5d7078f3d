// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** TextUnit: a float packed with its type (0x1_0000_0000 = sp, 0x2_0000_0000 = em). */
public final class Units {
    public static final long SP = 0x100000000L;

    public static long sp(int value) {
        return pack((float) value, SP);
    }

    public static long pack(float value, long type) {
        return type | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }

    private Units() {
    }
}
