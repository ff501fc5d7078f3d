// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Merged singletons (alignments by kind; VisualTransformation.None where a text field takes one). */
public final class iu1 {
    public final byte kind;

    public iu1(byte kind) {
        this.kind = kind;
    }
}
