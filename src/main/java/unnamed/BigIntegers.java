/*
 * Converts a non-negative BigInteger to a byte array of exactly the requested width, least
 * significant byte first.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegers {
    private BigIntegers() {
    }

    /** The non-negative value as exactly {@code length} little-endian bytes. */
    public static byte[] toFixedBytes(BigInteger value, int length) {
        // Rejects negatives and anything wider than length bytes, e.g. 256 with length 1.
        if (value.signum() < 0 || value.bitLength() > length * 8) {
            throw new IllegalArgumentException("value does not fit in " + length + " bytes");
        }
        byte[] be = value.toByteArray();
        byte[] out = new byte[length];
        // Reverses toByteArray's big-endian order; its leading zero sign byte, if any, lands past
        // length or in zero padding.
        for (int i = 0; i < length && i < be.length; i++) {
            out[i] = be[be.length - 1 - i];
        }
        return out;
    }
}
