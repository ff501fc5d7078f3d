// Stands in for kotlin IntProgression (first, last) (library code that no job runs; not served here).
package unnamed;

public class IndexProgression {
    public int first;
    public int last;
}
