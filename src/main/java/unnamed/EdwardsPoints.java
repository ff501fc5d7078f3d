/*
 * Turns a 32-byte encoding back into a curve point with Z = 1, or null when it names none, by
 * solving the curve equation for x from y.
 */
package unnamed;

import java.math.BigInteger;

/** Decoding of encoded Ed25519 points. */
public final class EdwardsPoints {
    /** sqrt(-1) mod p = 2^((p-1)/4). */
    static final BigInteger SQRT_M1 = BigInteger.valueOf(2).modPow(EdwardsPoint.PRIME.subtract(BigInteger.ONE).shiftRight(2), EdwardsPoint.PRIME);

    private EdwardsPoints() {
    }

    /** RFC 8032 §5.1.3 decoding; null if the bytes are not a point. */
    public static EdwardsPoint decode(byte[] encoded) {
        if (encoded.length != 32) {
            return null;
        }
        BigInteger p = EdwardsPoint.PRIME;
        byte[] be = new byte[32];
        // Reverse to big-endian, since BigInteger reads the most significant byte first.
        for (int i = 0; i < 32; i++) {
            be[i] = encoded[31 - i];
        }
        // The top bit of the last encoded byte is the sign of x and is cleared before y is read.
        boolean sign = (be[0] & 0x80) != 0;
        be[0] &= 0x7f;
        BigInteger y = new BigInteger(1, be);
        // Values of y at or above p are refused.
        if (y.compareTo(p) >= 0) {
            return null;
        }
        BigInteger y2 = y.multiply(y).mod(p);
        BigInteger u = y2.subtract(BigInteger.ONE).mod(p);
        BigInteger v = EdwardsPoint.D.multiply(y2).add(BigInteger.ONE).mod(p);
        // Candidate root x = u v^3 (u v^7)^((p-5)/8).
        BigInteger v3 = v.multiply(v).multiply(v).mod(p);
        BigInteger v7 = v3.multiply(v3).multiply(v).mod(p);
        BigInteger x = u.multiply(v3).multiply(u.multiply(v7).modPow(p.subtract(BigInteger.valueOf(5)).shiftRight(3), p)).mod(p);
        BigInteger vx2 = v.multiply(x).multiply(x).mod(p);
        // If v x^2 equals -u, multiplying by sqrt(-1) gives the root; any other value means u/v
        // has no square root.
        if (!vx2.equals(u)) {
            if (vx2.equals(p.subtract(u).mod(p))) {
                x = x.multiply(SQRT_M1).mod(p);
            } else {
                return null;
            }
        }
        // x = 0 has no odd form, so a set sign bit is invalid.
        if (x.signum() == 0 && sign) {
            return null;
        }
        if (x.testBit(0) != sign) {
            x = p.subtract(x);
        }
        return new EdwardsPoint(x, y, BigInteger.ONE, x.multiply(y).mod(p));
    }
}
