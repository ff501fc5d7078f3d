// Stands in for Jetpack Compose foundation (lazy layout item placement; not served here).
package unnamed;

/** MutableScatterSet of item keys. */
public final class KeySet extends ScatterTable {
    public Object[] getElements() {
        return keySlots();
    }

    public boolean add(Object key) {
        return entries.put(key, key) == null;
    }

    public boolean remove(Object key) {
        return entries.remove(key) != null;
    }
}
