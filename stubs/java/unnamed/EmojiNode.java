// Stand-in for androidx.emoji2.text.MetadataRepo.Node: one trie node, children keyed by code point,
// metadata set where a known emoji ends.
package unnamed;

import android.util.SparseArray;

public final class EmojiNode {
    public final SparseArray<EmojiNode> children = new SparseArray<>(1);
    public EmojiMetadata metadata;
}
