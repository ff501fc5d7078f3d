// Stands in for kotlinx.collections.immutable's TrieNode key/value/entry iterators, merged by kind: 0 keys,
// 2 values, any other kind entries.
package unnamed;

import java.util.AbstractMap;

public final class CursorImpl extends TrieNodeCursor {
    public final byte kind;

    public CursorImpl(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object next() {
        Object key = buffer[index];
        Object value = buffer[index + 1];
        index += 2;
        switch (kind) {
            case 0:
                return key;
            case 2:
                return value;
            default:
                return new AbstractMap.SimpleImmutableEntry(key, value);
        }
    }
}
