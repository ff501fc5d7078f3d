package unnamed;

public final class MutableMapEntry extends l21 {
    public bo h;
    public Object i;

    @Override
    public final Object getValue() {
        return this.i;
    }

    @Override
    public final Object setValue(Object value) {
        Object oldValue = this.i;
        this.i = value;
        bo holder = this.h;
        Object key = this.f;
        PersistentMapIterator iterator = (PersistentMapIterator) holder.f;
        MapBuilder builder = iterator.owner;

        if (!builder.containsKey(key)) {
            return oldValue;
        }
        boolean active = iterator.hasMore;
        if (active) {
            if (!active) {
                ErrorHelpers.throwNoSuchElement();
                return null;
            }
            // The iterator is repositioned on the current node's key after the put, so iteration
            // goes on from the same place.
            TrieNodeCursor currentNode = iterator.path[iterator.pathLastIndex];
            Object nodeKey = currentNode.buffer[currentNode.index];
            builder.put(key, value);
            iterator.insertEntry(nodeKey != null ? nodeKey.hashCode() : 0, builder.root, nodeKey, 0);
        } else {
            builder.put(key, value);
        }
        // Keeps the iterator in step with the map after the write.
        iterator.expectedModCount = builder.modCount;
        return oldValue;
    }

    public MutableMapEntry(Object key, Object value) {
        super(key, value);
    }
}
