// Stands in for compose-foundation's LegacyTextFieldState (Compose is not served here): the members its
// positioned-callback uses.
package unnamed;

public class SelectionState {
    public final StateHolder showToolbar = ResultUtils.mutableStateOf(Boolean.FALSE);
    public final StateHolder startHandleShown = ResultUtils.mutableStateOf(Boolean.FALSE);
    public final StateHolder endHandleShown = ResultUtils.mutableStateOf(Boolean.FALSE);
    public final StateHolder cursorHandleShown = ResultUtils.mutableStateOf(Boolean.FALSE);
    public LayoutCoords layoutCoords;
    public SelectionRecord record;
    /**
     * Plain fields here; the library keeps handleState and hasFocus in snapshot state, so writes
     * recompose.
     */
    public SelectionMode mode = SelectionMode.None;
    public SelectionSession session;
    public boolean focused;

    /** layoutResult. */
    public SelectionRecord currentRecord() {
        return record;
    }

    /** handleState. */
    public SelectionMode handleMode() {
        return mode;
    }

    /** hasFocus. */
    public boolean isActive() {
        return focused;
    }
}
