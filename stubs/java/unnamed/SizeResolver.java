// Stands in for androidx.compose.ui.text.TextStyleKt.resolveDefaults (Compose is not served here).
package unnamed;

public final class SizeResolver {
    /** The style with its defaults filled in; the stand-in's styles carry every value, so it is returned as it is. */
    public static CacheKeyParts resolve(CacheKeyParts style, DrawDirection layoutDirection) {
        return style;
    }

    private SizeResolver() {
    }
}
