package unnamed;

public final class n51 extends l21 {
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
        wf1 iterator = (wf1) holder.f;
        sf1 builder = iterator.h;

        if (!builder.containsKey(key)) {
            return oldValue;
        }
        boolean active = iterator.g;
        if (active) {
            if (!active) {
                Check.t();
                return null;
            }
            // The iterator is repositioned on the current node's key after the put, so iteration
            // goes on from the same place.
            bd2 currentNode = iterator.e[iterator.f];
            Object nodeKey = currentNode.e[currentNode.g];
            builder.put(key, value);
            iterator.c(nodeKey != null ? nodeKey.hashCode() : 0, builder.f, nodeKey, 0);
        } else {
            builder.put(key, value);
        }
        // Keeps the iterator in step with the map after the write.
        iterator.k = builder.h;
        return oldValue;
    }

    public n51(Object key, Object value) {
        super(key, value);
    }
}
