// Stands in for compose-foundation LazyListState (nearest range) (library code that no job runs; not served here).
package unnamed;

public class LayoutState {
    public NearestRange nearestRange = new NearestRange();
}
