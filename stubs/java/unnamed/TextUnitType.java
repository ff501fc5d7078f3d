// Stands in for compose-ui-unit's TextUnitType (Compose is not served here): Unspecified, Sp or Em, as the
// type bits (32-39) of a packed TextUnit.
package unnamed;

public final class TextUnitType {
    public static final TextUnitType[] VALUES = {
        new TextUnitType(0L), new TextUnitType(0x100000000L), new TextUnitType(0x200000000L)
    };

    public final long type;

    private TextUnitType(long type) {
        this.type = type;
    }

    public static boolean typeEquals(long type, long other) {
        return type == other;
    }

    public static String typeToString(long type) {
        return type == 0x100000000L ? "Sp" : type == 0x200000000L ? "Em" : "Unspecified";
    }
}
