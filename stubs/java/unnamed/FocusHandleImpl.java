// Stand-in for Compose's FocusOwnerImpl. The stand-in has no focusable nodes, so there is never a
// node to move focus to.
package unnamed;

public final class FocusHandleImpl implements FocusHandle {
    /** Moves focus in [direction]; false when no node takes it. */
    public boolean moveFocus(int direction, boolean wrapAround) {
        return false;
    }
}
