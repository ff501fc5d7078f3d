// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** AnnotatedString(text): f = the text. */
public final class vc {
    public final String f;

    public vc(String f) {
        this.f = f;
    }
}
