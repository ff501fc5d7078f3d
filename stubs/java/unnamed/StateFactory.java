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

    /** TouchBoundsExpansion.pack: the four edges (start, top, end, bottom) in pixels, 15 bits each. */
    public static long pack(float start, float top, float end, float bottom) {
        return ((long) (Math.round(start) & 0x7FFF) << 48) | ((long) (Math.round(top) & 0x7FFF) << 32)
                | ((long) (Math.round(end) & 0x7FFF) << 16) | (long) (Math.round(bottom) & 0x7FFF);
    }
}
