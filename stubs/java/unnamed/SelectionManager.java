// Stands in for compose-foundation (not served here): TextFieldSelectionManager, the members the handle code calls.
package unnamed;

public class SelectionManager {
    public SelectionMode mode = SelectionMode.None;
    public boolean toolbarShown;
    public PackedOffset releasedAt;
    public boolean startHandleVisible;
    public boolean endHandleVisible;

    /** The selection for a handle dragged to a position; the adjustment snaps the raw selection. */
    public long updatePositionRaw(PointerState value, long position, boolean isStartHandle, boolean isStartOfSelection,
                                  SelectionOptions adjustment, boolean isTouch, Object previous) {
        return adjustment != null ? adjustment.adjust(value.offset) : value.offset;
    }

    public void setMode(SelectionMode mode) {
        this.mode = mode;
    }

    /** The drag from this start position ended. */
    public void release(PackedOffset startPosition) {
        this.releasedAt = startPosition;
    }

    /** showSelectionToolbar. */
    public void select() {
        toolbarShown = true;
    }

    /** hideSelectionToolbar. */
    public void clear() {
        toolbarShown = false;
    }
}
