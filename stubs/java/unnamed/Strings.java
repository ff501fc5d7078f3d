// Stands in for R8-outlined hash and toString helpers of Compose data classes (library code that no job runs; not served here).
package unnamed;

public final class Strings {
    /** Folds a boolean into a data-class hash: (hash + value.hashCode()) * multiplier. */
    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** Folds a long into a data-class hash: (hash + value.hashCode()) * multiplier. */
    public static int mixLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** Appends Color.toString of color, then the next field's separator. */
    public static void appendColor(long color, StringBuilder sb, String separator) {
        sb.append(TextConstants.colorToString(color));
        sb.append(separator);
    }

    private Strings() {
    }
}
