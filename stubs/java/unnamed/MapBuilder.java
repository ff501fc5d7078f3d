// Stands in for kotlinx.collections.immutable PersistentHashMapBuilder as the first-commit copies read it (root,
// modCount, size as fields). The map itself is the real builder from kotlinx-collections-immutable; the fields
// follow it after every change.
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder;

/**
 * Wraps a real builder and copies its root, modCount and size after each put, remove or clear.
 * Unlike the real builder, removing through the entry set or its iterator throws, because entrySet
 * is unmodifiable.
 */
public class MapBuilder extends AbstractMap {
    public final PersistentHashMapBuilder builder;
    public MapTrieNode root;
    public int modCount;
    public int size;

    public MapBuilder() {
        builder = (PersistentHashMapBuilder) ExtensionsKt.persistentHashMapOf().builder();
        follow();
    }

    private void follow() {
        root = new MapTrieNode(builder.getNode$kotlinx_collections_immutable());
        modCount = builder.getModCount$kotlinx_collections_immutable();
        size = builder.size();
    }

    @Override
    public Object put(Object key, Object value) {
        Object old = builder.put(key, value);
        follow();
        return old;
    }

    @Override
    public Object remove(Object key) {
        Object old = builder.remove(key);
        follow();
        return old;
    }

    @Override
    public void clear() {
        builder.clear();
        follow();
    }

    @Override
    public Object get(Object key) {
        return builder.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return builder.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return builder.containsValue(value);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set<Map.Entry> entrySet() {
        return Collections.unmodifiableSet(builder.entrySet());
    }
}
