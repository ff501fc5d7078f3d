// Stands in for one span of a span page (library code that no job runs; not served here).
package unnamed;

public final class Span {
    public final int start;
    public final Object middle;
    public final Integer group;

    public Span(int start, Object middle, Integer group) {
        this.start = start;
        this.middle = middle;
        this.group = group;
    }
}
