// Stands in for compose-foundation LazyLayoutNearestRangeState (library code that no job runs; not served here).
package unnamed;

public class NearestRange {
    public Object state;
}
