// Stands in for compose-foundation BringIntoViewRequester node (library code that no job runs; not served here).
package unnamed;

public class RequesterNode {
    public ScrollableNode scrollNode;

    /** The bounds to bring into view, or null when there are none. */
    public static Bounds resolveBounds(RequesterNode node, LayoutPosition position, BoundsSource source) {
        return source == null ? null : source.bounds();
    }
}
