/*
 * Wraps two floats packed into one long, one in the high 32 bits and one in the low 32 bits, with
 * equality and hashing on the raw bits.
 */
package unnamed;

public final class DpOffset {
    public long packedValue;

    public boolean equals(Object other) {
        return other instanceof DpOffset && this.packedValue == ((DpOffset)other).packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public String toString() {
        long packed = this.packedValue;
        // The sentinel value prints as DpOffset.Unspecified; any other value prints as a pair,
        // with each half read back from its float bits.
        if (packed != 9205357640488583168L) {
            StringBuilder sb = new StringBuilder();
            sb.append('(');
            sb.append(DpUtils.toDpString(Float.intBitsToFloat((int)(packed >> 32))));
            sb.append(", ");
            sb.append(DpUtils.toDpString(Float.intBitsToFloat((int)(packed & 0xFFFFFFFFL))));
            sb.append(')');
            return sb.toString();
        }

        return "DpOffset.Unspecified";
    }
}
