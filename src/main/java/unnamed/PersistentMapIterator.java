/*
 * Iterates a hash-trie map owned by a MapBuilder and allows removal. path holds one cursor per
 * trie level. next records the key under the deepest cursor before advancing. remove deletes that
 * key through the builder, then rebuilds path from the new root down to the key that comes next. A
 * modification count taken from the builder makes next throw when the map changes outside this
 * iterator, and remove refreshes that count after its own change.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public class PersistentMapIterator extends VectorBase {
    public Object lastKey;
    public boolean keyReturned;
    public final MapBuilder owner;
    public int expectedModCount;

    /**
     * Rebuilds the cursor path for key, starting at node. Each level uses five hash bits. A data
     * entry for that bit ends the path at this level. A child node points the cursor at the child
     * slot and recurses one tier down. From tier 7 on (35 bits, past 30), the node is searched
     * linearly two slots at a time, as key/value pairs.
     */
    public final void insertEntry(int hash, MapTrieNode node, Object key, int tier) {
        if (tier * 5 > 30) {
            TrieNodeCursor result = this.path[tier];
            Object[] newKeys = node.buffer;
            result.reset(newKeys, newKeys.length, 0);

            // Collision node: step through the key/value pairs until the key is found
            while (!Intrinsics.areEqual(this.path[tier].buffer[this.path[tier].index], key)) {
                this.path[tier].index += 2;
            }

            this.pathLastIndex = tier;
            return;
        }

        int bitpos = 1 << TrieIndexes.segmentOf(hash, tier * 5);

        if (node.hasEntryAt(bitpos)) {
            int bitCount = node.entryKeyIndex(bitpos);
            TrieNodeCursor[] path = this.path;
            Object[] buffer = node.buffer;
            // Data entries take the first 2 * bitCount(dataMap) buffer slots as key/value pairs,
            // and that is the length each cursor is given.
            int entryCount = Integer.bitCount(node.dataMap) << 1;

            path[tier].reset(buffer, entryCount, bitCount);

            this.pathLastIndex = tier;
        } else {
            int nodeIndex = node.nodeIndex(bitpos);
            MapTrieNode child = node.nodeAt(nodeIndex);

            TrieNodeCursor[] path = this.path;
            Object[] buffer = node.buffer;
            int entryCount = Integer.bitCount(node.dataMap) << 1;

            path[tier].reset(buffer, entryCount, nodeIndex);

            int nextTier = tier + 1;
            insertEntry(hash, child, key, nextTier);

        }
    }

    @Override
    public final Object next() {
        // The modCount check comes first, so a changed map throws even when nothing remains.
        if (this.owner.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (this.hasMore) {
            TrieNodeCursor cursor = this.path[this.pathLastIndex];
            this.lastKey = cursor.buffer[cursor.index];
            // keyReturned allows one remove for each call to next.
            this.keyReturned = true;
            return super.next();
        } else {
            ErrorHelpers.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        if (!this.keyReturned) {
            throw new IllegalStateException();
        } else {
            boolean hasMore = this.hasMore;
            MapBuilder builder = this.owner;
            if (hasMore) {
                if (!hasMore) {
                    ErrorHelpers.throwNoSuchElement();
                    return;
                }

                TrieNodeCursor cursor = this.path[this.pathLastIndex];
                // Reads the key that would be returned next before removing, because the removal
                // can reshape the trie, and then rebuilds the path to that key from the new root.
                // A null key hashes to 0.
                Object key = cursor.buffer[cursor.index];
                TypeIntrinsics.asMutableMap(builder).remove(this.lastKey);
                int hash;
                if (key != null) {
                    hash = key.hashCode();
                } else {
                    hash = 0;
                }

                this.insertEntry(hash, builder.root, key, 0);
            } else {
                // With nothing left there is no path to rebuild, so only the removal is done.
                Object key = this.lastKey;
                TypeIntrinsics.asMutableMap(builder).remove(key);
            }

            this.lastKey = null;
            this.keyReturned = false;
            // Updating expectedModCount keeps this iterator's own removal from tripping the check
            // in next.
            this.expectedModCount = builder.modCount;
        }
    }

    public PersistentMapIterator(MapBuilder owner, TrieNodeCursor[] path) {
        super(owner.root, path);
        this.owner = owner;
        this.expectedModCount = owner.modCount;
    }
}
