// Stand-in for androidx.emoji2.text.MetadataRepo (emoji2 is not served): the root of the emoji trie.
package unnamed;

public final class EmojiRepository {
    public EmojiNode rootNode = new EmojiNode();
}
