// Stands in for Compose's InlineClassHelper under an obfuscated name: b = throwIllegalStateException.
package unnamed;

public final class ol0 {
    public static void b(String message) {
        throw new IllegalStateException(message);
    }

    private ol0() {
    }
}
