// Stands in for span paging: collects the spans at a cursor (library code that no job runs; not served here).
package unnamed;

public final class SpanCollector {
    public static java.util.List collectSpans(Cursor cursor, Object from, int position, Object to) {
        return new java.util.ArrayList();
    }
}
