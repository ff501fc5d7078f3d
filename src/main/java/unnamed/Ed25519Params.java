/*
 * Holds Edwards-curve constants built once in the static block, plus per-instance scalars, a
 * password hash and a message. updateTranscript writes length-prefixed data into a digest, so
 * adjacent inputs cannot run together.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class Ed25519Params {
    public static final BigInteger order;
    public static final EdwardsPoint pointM;
    public static final EdwardsPoint pointN;
    public BigInteger privateScalar;
    public BigInteger passwordScalar;
    public byte[] passwordHash;
    public byte[] ourMessage;

    static {
        BigInteger one = BigInteger.ONE;
        BigInteger shifted = one.shiftLeft(252);
        shifted.getClass();
        // The order is computed as 2 to the 252nd power plus this decimal constant.
        BigInteger l = shifted.add(new BigInteger("27742317777372353535851937790883648493"));
        l.getClass();
        order = l;
        BigInteger prime = EdwardsPoint.PRIME;
        byte[] hex1 = CommonUtils.hexToBytes("5ada7e4bf6ddd9adb6626d32131c6b5c51a1e347a3478f53cfcf441b88eed12e");
        pointM = EdwardsPoints.decode(hex1);
        byte[] hex2 = CommonUtils.hexToBytes("10e3df0ae37d8e7a99b5fe74b44672103dbddcbd06af680d71329a11693bc778");
        pointN = EdwardsPoints.decode(hex2);
    }

    // Feeds the length as 8 little-endian bytes, then the data itself.
    public static final void updateTranscript(MessageDigest digest, byte[] data) {
        // Byte i is the length shifted right by 8*i bits and masked to 0xFF, so a 300-byte array
        // writes 0x2C, 0x01, then six zero bytes before the data.
        long len = (long)data.length;
        for (int i = 0; i < 8; i++) {
            long shifted = len >> 8 * i;
            digest.update((byte)(shifted & 0xFFL));
        }
        digest.update(data);
    }
}
