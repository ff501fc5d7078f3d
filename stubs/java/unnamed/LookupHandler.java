// Stands in for compose-foundation lazy layout key lookup (finds an item by key) (library code that no job runs; not served here).
package unnamed;

public class LookupHandler {
    /** The item with this key, or null. */
    public Object resolve(Object key, java.util.List items) {
        return items.contains(key) ? key : null;
    }
}
