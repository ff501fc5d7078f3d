// Stands in for a page of spans (library code that no job runs; not served here).
package unnamed;

public final class SpanPage {
    public final java.util.List spans;
    public final boolean hasMore;

    public SpanPage(java.util.List spans, boolean hasMore) {
        this.spans = spans;
        this.hasMore = hasMore;
    }
}
