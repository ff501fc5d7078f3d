// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** OffsetMapping (a = Identity). */
public final class a91 {
    public static final a91 a = new a91();

    private a91() {
    }
}
