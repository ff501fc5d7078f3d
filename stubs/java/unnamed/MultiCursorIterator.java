// Stands in for kotlinx.collections.immutable PersistentHashMapBuilderValuesIterator (and its key/entry siblings):
// the builder iterator over the cursors it is given.
package unnamed;

public final class MultiCursorIterator extends PersistentMapIterator {
    public MultiCursorIterator(TreeStorage tree, TrieNodeCursor[] cursors) {
        super(tree, cursors);
    }
}
