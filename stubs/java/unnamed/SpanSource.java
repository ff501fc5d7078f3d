// Stands in for a source of span pages (library code that no job runs; not served here).
package unnamed;

public interface SpanSource {
    java.util.List spansAfter(Integer group);

    boolean hasMore();
}
