// Stands in for compose-foundation ContentInViewNode (scroll container that brings children into view) (library code that no job runs; not served here).
package unnamed;

public class ScrollableNode {
    public long viewportSize = -1L;
    public RequestQueue requests = new RequestQueue();
    public boolean keepFocusVisible;
    public kotlin.jvm.functions.Function0 focusedBounds = () -> null;

    public long containerSize() {
        return viewportSize;
    }

    /** The packed offset that scrolls bounds into a container of this size (none here). */
    public long computeOffset(Bounds bounds, long containerSize, long offset) {
        return offset;
    }

    public static boolean isFullyVisible(ScrollableNode node, Bounds bounds, long a, long b, int mask) {
        return true;
    }

    public Object computeScrollTarget(ScrollSpec spec, long offset) {
        return offset;
    }
}
