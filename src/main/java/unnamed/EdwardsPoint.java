package unnamed;

import java.math.BigInteger;

/**
 * A point on the Ed25519 curve -x^2 + y^2 = 1 + d x^2 y^2 over GF(2^255 - 19), in extended
 * coordinates (RFC 8032 §5.1.4): x = X/Z, y = Y/Z, x*y = T/Z.
 */
public final class EdwardsPoint {
    public static final BigInteger PRIME = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    /** d = -121665/121666 mod p. */
    public static final BigInteger D = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(PRIME)).mod(PRIME);
    static final BigInteger D2 = D.shiftLeft(1).mod(PRIME);
    public static final EdwardsPoint IDENTITY = new EdwardsPoint(BigInteger.ZERO, BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO);
    /** The base point B of RFC 8032 (y = 4/5, x even). */
    public static final EdwardsPoint BASE;

    public final BigInteger x;
    public final BigInteger y;
    public final BigInteger z;
    public final BigInteger t;

    static {
        BigInteger bx = new BigInteger("15112221349535400772501151409588531511454012693041857206046113283949847762202");
        BigInteger by = new BigInteger("46316835694926478169428394003475163141307993866256225615783033603165251855960");
        BASE = new EdwardsPoint(bx, by, BigInteger.ONE, bx.multiply(by).mod(PRIME));
    }

    public EdwardsPoint(BigInteger x, BigInteger y, BigInteger z, BigInteger t) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.t = t;
    }

    /** Point addition (RFC 8032 §5.1.4); also right for doubling. */
    public EdwardsPoint add(EdwardsPoint q) {
        BigInteger p = PRIME;
        BigInteger a = y.subtract(x).multiply(q.y.subtract(q.x)).mod(p);
        BigInteger b = y.add(x).multiply(q.y.add(q.x)).mod(p);
        BigInteger c = t.multiply(D2).multiply(q.t).mod(p);
        BigInteger d = z.shiftLeft(1).multiply(q.z).mod(p);
        BigInteger e = b.subtract(a);
        BigInteger f = d.subtract(c);
        BigInteger g = d.add(c);
        BigInteger h = b.add(a);
        return new EdwardsPoint(e.multiply(f).mod(p), g.multiply(h).mod(p), f.multiply(g).mod(p), e.multiply(h).mod(p));
    }

    /** Scalar multiplication k·P (double and add, most significant bit first); k >= 0. */
    public EdwardsPoint multiply(BigInteger k) {
        EdwardsPoint r = IDENTITY;
        for (int i = k.bitLength() - 1; i >= 0; i--) {
            r = r.add(r);
            if (k.testBit(i)) {
                r = r.add(this);
            }
        }
        return r;
    }

    /** RFC 8032 §5.1.2: y as 32 little-endian bytes, the low bit of x in the top bit. */
    public byte[] encode() {
        BigInteger zInv = z.modInverse(PRIME);
        BigInteger ax = x.multiply(zInv).mod(PRIME);
        BigInteger ay = y.multiply(zInv).mod(PRIME);
        byte[] out = BigIntegers.toFixedBytes(ay, 32);
        if (ax.testBit(0)) {
            out[31] |= 0x80;
        }
        return out;
    }
}
