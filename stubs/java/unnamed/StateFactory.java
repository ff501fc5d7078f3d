// Stands in for Jetpack Compose (not served here): the geometry toString helpers (toStringAsFixed(1)).
package unnamed;

public final class StateFactory {
    /** The float rounded to one decimal place, as Offset.toString prints it. */
    public static String formatFloat(float value) {
        return formatDimension(value);
    }

    /** The float rounded to one decimal place, as Size.toString prints it. */
    public static String formatDimension(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        return String.valueOf(Math.round(value * 10.0) / 10.0);
    }

    private StateFactory() {
    }
}
