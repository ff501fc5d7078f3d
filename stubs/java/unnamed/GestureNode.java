// Stands in for compose-foundation's text selection pointer node (PointerInputHandler kind 4): the selection
// layout it works on and its gesture state.
package unnamed;

public class GestureNode extends SuspendingPointerNode {
    public SingleSelectionLayout layout;
    public GestureState state = new GestureState();
}
