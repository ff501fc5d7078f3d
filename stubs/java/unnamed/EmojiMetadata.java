// Stand-in for androidx.emoji2.text.TypefaceEmojiRasterizer: one emoji's metadata. flags caches the
// glyph check in its low two bits (1 = no glyph, 2 = has glyph); bit 4 is kept as is.
package unnamed;

public final class EmojiMetadata {
    public int flags;
    /** Whether the emoji shows in emoji style by default (without U+FE0F). */
    public boolean defaultEmoji;
    public MetadataItem item;

    public MetadataItem metadataItem() {
        return item;
    }
}
