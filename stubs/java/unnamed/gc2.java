// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** TransformedText(text, offsetMapping). */
public final class gc2 {
    public final vc a;
    public final a91 b;

    public gc2(vc a, a91 b) {
        this.a = a;
        this.b = b;
    }
}
