// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Modifier.size(size). */
public final class ly1 {
    public static Modifier e(Modifier modifier, Object size) {
        return modifier.then(size);
    }

    private ly1() {
    }
}
