// Stands in for compose-ui's LayoutNodeSubcompositionsState (Compose is not served here): the slot bookkeeping of a
// SubcomposeLayout node. Nothing is composed or measured.
package unnamed;

public class SubcompositionsState {
    public LayoutNode root;
    public SlotReusePolicy slotPolicy;
    public CompositionParent parent;
    /** Node -> slot id, and slot id -> node. */
    public NodeMap nodeSlots;
    public NodeMap slotNodes;
    public NodeMap precomposedNodes;
    public NodeMap approachNodes;
    public SubcomposeScope scope;
    public ApproachScope approachScope;
    public SlotIdSet reusableSlots;
    /** The root's children. */
    public ObjectVector nodes;
    public String intrinsicsMessage;

    /** makeSureStateIsConsistent: every child of the root has a slot. */
    public void prepare() {
        if (nodeSlots.size() != nodes.size) {
            throw new IllegalArgumentException("Inconsistency between the count of nodes tracked by the state ("
                    + nodeSlots.size() + ") and the children count on the SubcomposeLayout (" + nodes.size
                    + "). Are you trying to use the state of the disposed SubcomposeLayout?");
        }
    }

    /** markActiveNodesAsReused: every active slot becomes reusable. */
    public void trimSlots(boolean deactivate) {
        reusableSlots.slots.addAll(slotNodes.keySet());
    }
}
