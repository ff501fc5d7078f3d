// Stands in for Jetpack Compose foundation (lazy layout item placement; not served here).
package unnamed;

/** LazyLayoutKeyIndexMap: the index of an item key. */
public interface KeyIndexMap {
    int getIndex(Object key);
}
