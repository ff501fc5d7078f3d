// Stands in for compose-foundation LazyLayoutIntervalContent.Interval (library code that no job runs; not served here).
package unnamed;

public class IntervalItem {
    public Object keySource;
}
