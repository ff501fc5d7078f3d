// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Merged layout singletons (Arrangement.Center/End, ...), told apart by kind. */
public final class Checks {
    public final byte kind;

    public Checks(byte kind) {
        this.kind = kind;
    }

    /** Kotlin's error(message), which the decompiled library copies call under this name. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
