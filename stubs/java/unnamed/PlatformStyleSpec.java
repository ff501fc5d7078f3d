// Stands in for compose-ui-text's PlatformParagraphStyle (emoji support match, include font padding).
package unnamed;

public final class PlatformStyleSpec {
    public final int emojiMatch;
    public final boolean includeFontPadding;

    public PlatformStyleSpec(int emojiMatch, boolean includeFontPadding) {
        this.emojiMatch = emojiMatch;
        this.includeFontPadding = includeFontPadding;
    }
}
