/*
 * A size stored as two floats packed into one long, width in the high 32 bits and height in the
 * low 32 bits. Static helpers work on the raw long, so callers need no Size instance.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class Size {
    public long packedValue;

    public static final Size fromPacked(long packedValue) {
        Size size = new Size();
        size.packedValue = packedValue;
        // The store-store fence makes the packed value visible before the new object can be
        // published to another thread.
        VarHandle.storeStoreFence();
        return size;
    }

    public static final boolean packedEquals(long a, long b) {
        return a == b;
    }

    public static final float packedMinDimension(long packedValue) {
        // Masking with 0x7FFFFFFF clears each float's sign bit, so the minimum compares
        // magnitudes: width -4 and height 3 give 3.
        float w = Float.intBitsToFloat((int)(packedValue >> 32 & 0x7FFFFFFFL));
        float h = Float.intBitsToFloat((int)(packedValue & 0x7FFFFFFFL));
        return Math.min(w, h);
    }

    // 9205357640488583168L is the packed form of Size.Unspecified.
    public static final boolean packedIsEmptyOrUnspecified(long packedValue) {
        float w = Float.intBitsToFloat((int)(packedValue >> 32));
        float h = Float.intBitsToFloat((int)(packedValue & 0xFFFFFFFFL));
        // The non-short-circuit | evaluates all three tests, and any true one makes the result
        // true, including a zero or negative side. A NaN side compares false and does not count by
        // itself.
        return packedValue == 9205357640488583168L
                | w <= 0.0f
                | h <= 0.0f;
    }

    public static String packedToString(long packedValue) {
        if (packedValue != 9205357640488583168L) {
            return "Size("
                    + StateFactory.formatDimension(Float.intBitsToFloat((int)(packedValue >> 32)))
                    + ", "
                    + StateFactory.formatDimension(Float.intBitsToFloat((int)(packedValue & 0xFFFFFFFFL)))
                    + ")";
        } else {
            return "Size.Unspecified";
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Size
                && this.packedValue == ((Size)other).packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public String toString() {
        return packedToString(this.packedValue);
    }
}
