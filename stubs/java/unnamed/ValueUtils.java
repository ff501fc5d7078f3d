// Stands in for Jetpack Compose (not served here): the value-class bit comparison R8 outlined.
package unnamed;

public final class ValueUtils {
    /** Two packed values are the same when their bits are. */
    public static boolean sameBits(long a, long b) {
        return a == b;
    }

    private ValueUtils() {
    }
}
