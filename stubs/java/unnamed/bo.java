// Stands in for kotlinx-collections-immutable's PersistentHashMapBuilderEntriesIterator under its obfuscated name:
// the builder's entries, each a MutableMapEntry that writes through to the builder.
package unnamed;

import java.util.Iterator;

public final class bo implements Iterator {
    /** The base iterator over the builder's trie. */
    public final Object f;

    public bo(PersistentMapIterator base) {
        this.f = base;
    }

    @Override
    public boolean hasNext() {
        return ((PersistentMapIterator) f).hasNext();
    }

    @Override
    public Object next() {
        PersistentMapIterator base = (PersistentMapIterator) f;
        base.next();
        Object key = base.lastKey;
        Object value = base.owner.get(key);
        MutableMapEntry entry = new MutableMapEntry(key, value);
        entry.h = this;
        entry.i = value;
        return entry;
    }

    @Override
    public void remove() {
        ((PersistentMapIterator) f).remove();
    }
}
