// Stands in for kotlinx.collections.immutable TrieNode as the first-commit copies read it: a view of a real trie
// node (buffer: key/value pairs first, child nodes last; dataMap: the bits of the entries held here).
package unnamed;

import kotlinx.collections.immutable.implementations.immutableMap.TrieNode;

public final class MapTrieNode {
    public final TrieNode node;
    public final Object[] buffer;
    public final int dataMap;

    public MapTrieNode(TrieNode node) {
        this.node = node;
        this.buffer = node.getBuffer$kotlinx_collections_immutable();
        int bits = 0;
        for (int i = 0; i < 32; i++) {
            if (node.hasEntryAt$kotlinx_collections_immutable(1 << i)) {
                bits |= 1 << i;
            }
        }
        this.dataMap = bits;
    }

    public boolean hasEntryAt(int positionMask) {
        return node.hasEntryAt$kotlinx_collections_immutable(positionMask);
    }

    public int entryKeyIndex(int positionMask) {
        return node.entryKeyIndex$kotlinx_collections_immutable(positionMask);
    }

    public int nodeIndex(int positionMask) {
        return node.nodeIndex$kotlinx_collections_immutable(positionMask);
    }

    public MapTrieNode nodeAt(int nodeIndex) {
        return new MapTrieNode(node.nodeAtIndex$kotlinx_collections_immutable(nodeIndex));
    }
}
