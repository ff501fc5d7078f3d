// Stands in for kotlin IntRange (library code that no job runs; not served here).
package unnamed;

public class IndexRange extends IndexProgression {
    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
