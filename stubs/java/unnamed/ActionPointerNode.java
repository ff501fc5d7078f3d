// Stands in for the compose-foundation node of a tap-action pointer element (ActionPointerElement): it holds the action
// that PointerInputHandler kind 2 runs on a tap and delegates pointer input to a suspending pointer-input node.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ActionPointerNode extends ElementNode implements GatewayConfig {
    public Function0 action;
    public PointerInputRegistration delegate;
    public final List<ModifierNode> delegates = new ArrayList<>();

    @Override
    public Function0 getAction() {
        return action;
    }

    /** DelegatingNode.delegate(node): the delegate shares this node's attached state. */
    public final ModifierNode addDelegate(ModifierNode node) {
        delegates.add(node);
        node.isAttached = isAttached;
        return node;
    }
}
