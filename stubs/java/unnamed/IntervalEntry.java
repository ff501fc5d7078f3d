// Stands in for compose-foundation IntervalList.Interval (library code that no job runs; not served here).
package unnamed;

public class IntervalEntry {
    public int startIndex;
    public int size;
    public IntervalItem value;
}
