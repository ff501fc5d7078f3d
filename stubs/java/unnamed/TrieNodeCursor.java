// Stands in for kotlinx.collections.immutable TrieNodeBaseIterator: a cursor over one trie node's buffer, first
// through its key/value pairs (up to dataSize), then through its child nodes.
package unnamed;

import kotlinx.collections.immutable.implementations.immutableMap.TrieNode;

public abstract class TrieNodeCursor {
    public Object[] buffer = new Object[0];
    public int dataSize;
    public int index;

    public final void reset(Object[] buffer, int dataSize, int index) {
        this.buffer = buffer;
        this.dataSize = dataSize;
        this.index = index;
    }

    public final void reset(Object[] buffer, int dataSize) {
        reset(buffer, dataSize, 0);
    }

    public final boolean hasNextKey() {
        return index < dataSize;
    }

    public final Object currentKey() {
        return buffer[index];
    }

    public final void moveToNextKey() {
        index += 2;
    }

    public final boolean hasNextNode() {
        return index < buffer.length;
    }

    public final MapTrieNode currentNode() {
        return new MapTrieNode((TrieNode) buffer[index]);
    }

    public final void moveToNextNode() {
        index++;
    }

    /** The key, value or entry at the cursor (by the kind of cursor), then steps past it. */
    public abstract Object next();
}
