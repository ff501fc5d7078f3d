// Stands in for kotlin's require(false) { message } as the decompiled copies call it.
package unnamed;

public final class OperationChecks {
    private OperationChecks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
