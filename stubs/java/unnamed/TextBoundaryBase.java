// Stands in for compose-ui AccessibilityIterators.AbstractTextSegmentIterator (not served here).
package unnamed;

public abstract class TextBoundaryBase {
    public String text;

    public final String getText() {
        if (text == null) {
            throw new IllegalStateException("lateinit property text has not been initialized");
        }
        return text;
    }

    /** The segment [start, end) as an int pair; null when it is empty or reversed. */
    public final int[] createRange(int start, int end) {
        if (start < 0 || end < 0 || start == end) {
            return null;
        }
        return new int[]{start, end};
    }

    public abstract int[] getRangeAfter(int offset);

    public abstract int[] getRangeBefore(int offset);
}
