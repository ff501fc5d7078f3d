// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Merged layout singletons (Arrangement.Center/End, ...), told apart by kind. */
public final class Checks {
    public final byte kind;

    public Checks(byte kind) {
        this.kind = kind;
    }
}
