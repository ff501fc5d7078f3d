// Stands in for compose-foundation LazyListItemProviderImpl (state, provider, content, keys) (library code that no job runs; not served here).
package unnamed;

public class ItemSnapshot {
    public LayoutState state;
    public LazyItems provider;
    public ItemContent content;
    public DataBox keys;
}
