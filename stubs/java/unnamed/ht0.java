// Stands in for compose-foundation LazyLayoutSemanticState under its obfuscated name: a = the item count state,
// and the scroll position it reports and changes.
package unnamed;

public final class ht0 {
    public ReadableState a;
    public float scrollOffset;
    public float maxScrollOffset;
    public int firstVisibleItemIndex;
}
