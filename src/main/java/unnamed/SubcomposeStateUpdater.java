/*
 * A single Function2 that applies one of three updates, chosen by mode, for a SubcomposeState
 * owner. Mode 0 stores a CompositionParent on the owner's state. Mode 1 installs a
 * SubcomposeMeasurePolicy, built from that state and the given content, on the layout node. Any
 * other mode attaches the owner to the node's subcompositions state, building that state on first
 * use. Each branch casts its two arguments to its own types, so callers must pass arguments that
 * fit the mode.
 */
package unnamed;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SubcomposeStateUpdater extends Lambda implements Function2 {
    public final SubcomposeState owner;
    public final byte mode;

    public SubcomposeStateUpdater(SubcomposeState ownerState, byte b) {
        super(2);
        mode = b;
        owner = ownerState;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        final byte mode = this.mode;
        final Unit unit = Unit.INSTANCE;
        final SubcomposeState owner = this.owner;
        switch (mode) {
            case 0: {
                final LayoutNode subcomposeSlotReusePolicy = (LayoutNode) arg0;
                final CompositionParent state = (CompositionParent) arg1;
                owner.requireState().parent = state;
                return unit;
            }

            case 1: {
                final LayoutNode subcomposeSlotReusePolicy = (LayoutNode) arg0;
                final Function2 content = (Function2) arg1;
                final SubcompositionsState state = owner.requireState();
                // The policy receives the state's intrinsicsMessage, the text the default branch
                // stores when it builds the state.
                final String debugName = state.intrinsicsMessage;
                subcomposeSlotReusePolicy.setMeasurePolicy(new SubcomposeMeasurePolicy(state, content, debugName));
                return unit;
            }

            default: {
                final LayoutNode subcomposeSlotReusePolicy = (LayoutNode) arg0;
                final SubcomposeState beyondBoundsState = (SubcomposeState) arg1;
                final SlotReusePolicy labelManager = owner.slotPolicy;
                // The state lives on the layout node, so an owner attached to a node that already
                // has one reuses its maps and slots instead of building new ones.
                SubcompositionsState state = subcomposeSlotReusePolicy.subcompositions;
                if (state == null) {
                    state = new SubcompositionsState();
                    state.root = subcomposeSlotReusePolicy;
                    state.slotPolicy = labelManager;

                    long[] emptyGroup = MapDefaults.emptyGroup;
                    state.nodeSlots = new NodeMap();
                    state.slotNodes = new NodeMap();

                    SubcomposeScope intrinsicsPolicy = new SubcomposeScope();
                    intrinsicsPolicy.state = state;
                    intrinsicsPolicy.layoutDirection = DrawDirection.Rtl;
                    // Each fence in this block orders the new object's field stores before the
                    // object is stored into state, so anything that reads the reference sees the
                    // fields already set.
                    VarHandle.storeStoreFence();
                    state.scope = intrinsicsPolicy;

                    ApproachScope intrinsicsPolicy2 = new ApproachScope();
                    intrinsicsPolicy2.state = state;
                    intrinsicsPolicy2.scope = intrinsicsPolicy;
                    VarHandle.storeStoreFence();
                    state.approachScope = intrinsicsPolicy2;

                    state.precomposedNodes = new NodeMap();
                    int emptyValue = IntSetDefaults.emptyValue;
                    IntSlots slotIds = new IntSlots(6);
                    SlotIdSet reusableSlots = new SlotIdSet((byte) 0);
                    reusableSlots.slots = slotIds;
                    VarHandle.storeStoreFence();
                    state.reusableSlots = reusableSlots;
                    state.approachNodes = new NodeMap();
                    Object[] nodeArray = new Object[16];
                    state.nodes = new ObjectVector(nodeArray);
                    String message = "Asking for intrinsic measurements of SubcomposeLayout layouts is not supported. This includes components that are built on top of SubcomposeLayout, such as lazy lists, BoxWithConstraints, TabRow, etc. To mitigate this:\n- if intrinsic measurements are used to achieve 'match parent' sizing, consider replacing the parent of the component with a custom layout which controls the order in which children are measured, making intrinsic measurement not needed\n- adding a size modifier to the component, in order to fast return the queried intrinsic measurement.";
                    state.intrinsicsMessage = message;
                    VarHandle.storeStoreFence();
                    // The node receives the state only after every field has been filled in.
                    subcomposeSlotReusePolicy.subcompositions = state;
                }
                // owner.state must be assigned before the requireState calls that follow.
                owner.state = state;
                owner.requireState().prepare();
                state = owner.requireState();
                // This compares references, so only a different policy object triggers the
                // replacement, the trimSlots(false) call and the remeasure request on the root.
                // Example: a node built under policy P and then reached by an owner holding Q
                // switches to Q.
                if (state.slotPolicy != labelManager) {
                    state.slotPolicy = labelManager;
                    state.trimSlots(false);
                    LayoutNode.requestRemeasure(state.root, false, 7);

                }
                return unit;
            }
        }
    }
}
