// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Compose's precondition failures. */
public final class ErrorLogger {
    public static void reportInvalidState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportInvalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    private ErrorLogger() {
    }
}
