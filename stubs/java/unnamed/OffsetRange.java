// Stands in for compose-ui-text's DeleteSurroundingTextCommand (lengths before and after the cursor).
package unnamed;

public final class OffsetRange {
    public final int lengthBeforeCursor;
    public final int lengthAfterCursor;

    public OffsetRange(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
    }
}
