// Stands in for androidx.compose.ui.text.MultiParagraphIntrinsics (Compose is not served here): the text and
// style a layout is measured from. Nothing is measured.
package unnamed;

import java.util.List;

public final class ParagraphIntrinsics {
    public final CacheOwner text;
    public final CacheKeyParts style;
    public final List placeholders;
    public final CacheSource density;
    public final CacheSink fontFamilyResolver;

    public ParagraphIntrinsics(CacheOwner text, CacheKeyParts style, List placeholders, CacheSource density,
                               CacheSink fontFamilyResolver) {
        this.text = text;
        this.style = style;
        this.placeholders = placeholders;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
    }

    /** hasStaleResolvedFonts: fonts resolve at once to the platform typeface here, so they never go stale. */
    public boolean isStale() {
        return false;
    }
}
