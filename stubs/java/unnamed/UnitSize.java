// Stands in for compose-ui-unit's TextUnit: the type in the high 32 bits, the float value in the low.
package unnamed;

public final class UnitSize {
    public static final UnitType[] TYPES = UnitType.values();

    public final long packed;

    public UnitSize(long packed) {
        this.packed = packed;
    }

    public static UnitSize of(float value, UnitType type) {
        return new UnitSize(((long) type.ordinal()) << 32 | (Float.floatToRawIntBits(value) & 4294967295L));
    }
}
