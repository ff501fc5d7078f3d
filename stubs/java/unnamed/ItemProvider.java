// Stands in for Jetpack Compose foundation (lazy layout item placement; not served here).
package unnamed;

/** LazyLayoutItemProvider: how many items there are and the key of each. */
public interface ItemProvider {
    int getItemCount();

    Object getKey(int index);
}
