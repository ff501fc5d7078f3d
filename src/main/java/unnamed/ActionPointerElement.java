package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.functions.Function0;

/**
 * Element equality uses the identity of state, so a new Function0 object gives an unequal
 * element even with the same content.
 */
final class ActionPointerElement extends ModifierNodeBase {
    public Function0 state;

    @Override
    public final ElementNode createNode() {
        Function0 action = this.state;
        ActionPointerNode node = new ActionPointerNode();
        node.action = action;
        // The handler points back at the node, and the node delegates pointer input to the
        // registration built around it.
        PointerInputHandler handler = new PointerInputHandler((byte) 2);
        handler.target = node;
        VarHandle.storeStoreFence();
        PointerInputNode defaultNode = PointerInputModifiers.defaultPointerInputNode;
        PointerInputRegistration registration = new PointerInputRegistration(null, null, handler);
        node.addDelegate(registration);
        node.delegate = registration;
        VarHandle.storeStoreFence();
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionPointerElement)) {
            return false;
        }
        return this.state == ((ActionPointerElement) obj).state;
    }

    /**
     * Swaps only the action, reusing the existing handler and registration.
     */
    @Override
    public final void updateNode(ElementNode node) {
        ((ActionPointerNode) node).action = this.state;
    }

    @Override
    public final int hashCode() {
        // state must be non-null here. Equal elements share the same state object, so their hashes
        // match.
        return this.state.hashCode();
    }

    public ActionPointerElement() {}
}
