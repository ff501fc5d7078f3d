/*
 * Node that stores each result passed to setState into its shared state holder.
 */
package unnamed;

public final class ContextMenuHandler extends NodeBase implements NodeCallbacks, PositionCallbacks {
    public StateHolder state;
    public FocusTarget focus;

    @Override
    public final void setState(DelegatingNodeBase result) {
        state.setValue(result);
    }
}
