// Stands in for Jetpack Compose (not served here): PlatformParagraphStyle (includeFontPadding, emojiSupportMatch).
package unnamed;

public final class ThemeBuilder {
    public boolean enabled;
    public int level;
}
