// Stands in for Jetpack Compose foundation (lazy layout item placement; not served here).
package unnamed;

/** The cast to the item animator's ItemInfo. */
public final class ItemInfoCast {
    private ItemInfoCast() {}

    public static void check(Object info) {}
}
