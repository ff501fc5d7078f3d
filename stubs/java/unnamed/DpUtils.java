// Stands in for androidx.compose.ui.unit.Dp's toString and equals (Dp values are plain floats here).
package unnamed;

public final class DpUtils {
    private DpUtils() {
    }

    /** Dp.toString: "Dp.Unspecified" for NaN, else the value followed by ".dp". */
    public static String toDpString(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }

    public static boolean dpEquals(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
