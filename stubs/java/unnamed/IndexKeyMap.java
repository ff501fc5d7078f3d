// Stands in for androidx.collection MutableObjectIntMap of keys by index (library code that no job runs; not served here).
package unnamed;

public class IndexKeyMap {
    public final java.util.HashMap<Integer, Object> keys;

    public IndexKeyMap(int capacity) {
        keys = new java.util.HashMap<>(capacity);
    }

    public void set(int index, Object key) {
        keys.put(index, key);
    }
}
