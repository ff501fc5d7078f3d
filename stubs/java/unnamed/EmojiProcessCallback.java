// Stand-in for androidx.emoji2.text.EmojiProcessor.EmojiProcessCallback.
package unnamed;

public interface EmojiProcessCallback {
    /** Called for each emoji found in [start, end); false stops the scan. */
    boolean handle(CharSequence sequence, int start, int end, EmojiMetadata metadata);

    Object result();
}
