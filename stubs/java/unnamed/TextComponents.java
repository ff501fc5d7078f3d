// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** material3 Text: records the text a person sees (style, color and layout are not applied). */
public final class TextComponents {
    public static void Text(String text, Modifier modifier, long color, long fontSize, long letterSpacing, Object fontStyle,
                            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, CacheKeyParts style,
                            Composer composer, int changed, int changed1, int defaults) {
        composer.recordText(text);
    }

    private TextComponents() {
    }
}
