// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Alignment.Center. */
public final class Alignments {
    public static final ah CENTER = new ah(0.0f, 0.0f);

    private Alignments() {
    }
}
