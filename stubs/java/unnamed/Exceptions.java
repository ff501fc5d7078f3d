// Stands in for the exhaustive-when failure that compiled Kotlin throws (kotlin.NoWhenBranchMatchedException).
package unnamed;

public final class Exceptions {
    private Exceptions() {
    }

    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
