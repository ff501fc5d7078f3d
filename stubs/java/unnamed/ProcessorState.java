// Stand-in for androidx.emoji2.text.EmojiProcessor.ProcessorSm: the trie walk state of one scan.
package unnamed;

public final class ProcessorState {
    /** 1 = between emoji, 2 = walking a candidate. */
    public int mode = 1;
    public EmojiNode rootNode;
    public EmojiNode currentNode;
    public int currentDepth;
    public EmojiNode flushNode;
    public int lastCodePoint;

    public void reset() {
        mode = 1;
        currentNode = rootNode;
        currentDepth = 0;
    }

    /** A one-code-point emoji counts only in emoji style: by default, or asked for with U+FE0F. */
    public boolean hasEmojiStyle() {
        return (currentNode.metadata != null && currentNode.metadata.defaultEmoji) || lastCodePoint == 0xFE0F;
    }
}
