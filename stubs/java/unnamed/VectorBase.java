// Stands in for kotlinx.collections.immutable PersistentHashMapBaseIterator: walks a trie depth first with one
// cursor per level (path), pathLastIndex being the level whose cursor holds the next entry.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class VectorBase implements Iterator {
    /** TRIE_MAX_HEIGHT: levels 0..7, the last one holding collision nodes. */
    private static final int TRIE_MAX_HEIGHT = 7;

    public final TrieNodeCursor[] path;
    public int pathLastIndex;
    public boolean hasMore = true;

    public VectorBase(MapTrieNode root, TrieNodeCursor[] path) {
        this.path = path;
        path[0].reset(root.buffer, 2 * Integer.bitCount(root.dataMap));
        pathLastIndex = 0;
        ensureNextEntryIsReady();
    }

    private int moveToNextNodeWithData(int pathIndex) {
        if (path[pathIndex].hasNextKey()) {
            return pathIndex;
        }
        if (path[pathIndex].hasNextNode()) {
            MapTrieNode node = path[pathIndex].currentNode();
            if (pathIndex + 1 == TRIE_MAX_HEIGHT) {
                path[pathIndex + 1].reset(node.buffer, node.buffer.length);
            } else {
                path[pathIndex + 1].reset(node.buffer, 2 * Integer.bitCount(node.dataMap));
            }
            return moveToNextNodeWithData(pathIndex + 1);
        }
        return -1;
    }

    private void ensureNextEntryIsReady() {
        if (path[pathLastIndex].hasNextKey()) {
            return;
        }
        for (int i = pathLastIndex; i >= 0; i--) {
            int result = moveToNextNodeWithData(i);
            if (result == -1 && path[i].hasNextNode()) {
                path[i].moveToNextNode();
                result = moveToNextNodeWithData(i);
            }
            if (result != -1) {
                pathLastIndex = result;
                return;
            }
            if (i > 0) {
                path[i - 1].moveToNextNode();
            }
            path[i].reset(new Object[0], 0);
        }
        hasMore = false;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Object next() {
        if (!hasMore) {
            throw new NoSuchElementException();
        }
        Object result = path[pathLastIndex].next();
        ensureNextEntryIsReady();
        return result;
    }
}
