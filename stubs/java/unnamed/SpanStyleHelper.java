// Stands in for compose-ui-unit's TextUnit (Compose is not served here): a float packed with its type in
// bits 32-39; an instance is the boxed value.
package unnamed;

public final class SpanStyleHelper {
    public static final TextUnitType[] unitTypes = TextUnitType.VALUES;

    public final long packedValue;

    private SpanStyleHelper(long packedValue) {
        this.packedValue = packedValue;
    }

    public static SpanStyleHelper box(long packedValue) {
        return new SpanStyleHelper(packedValue);
    }

    public static long getType(long packedValue) {
        return packedValue & 0xff00000000L;
    }

    public static float getValue(long packedValue) {
        return Float.intBitsToFloat((int) (packedValue & 0xffffffffL));
    }

    public static boolean unitEquals(long packedValue, long other) {
        return packedValue == other;
    }
}
