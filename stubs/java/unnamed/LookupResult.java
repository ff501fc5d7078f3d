// Stands in for androidx.compose.ui.text.Paragraph (Compose is not served here): first = its intrinsics
// (bits() = minIntrinsicWidth), bits() = its height.
package unnamed;

public final class LookupResult {
    public final Intrinsics first;
    public final float height;

    public LookupResult(Intrinsics first, float height) {
        this.first = first;
        this.height = height;
    }

    public float bits() {
        return height;
    }

    /** ParagraphIntrinsics: the width the text needs on one line. */
    public static final class Intrinsics {
        public final float minIntrinsicWidth;

        public Intrinsics(float minIntrinsicWidth) {
            this.minIntrinsicWidth = minIntrinsicWidth;
        }

        public float bits() {
            return minIntrinsicWidth;
        }
    }
}
