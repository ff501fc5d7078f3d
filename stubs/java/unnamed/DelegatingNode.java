// Stands in for androidx.compose.ui.node.DelegatingNode (Compose is not served here): a node that hands work to delegate nodes.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class DelegatingNode extends ModifierNode {
    public final List<ModifierNode> delegates = new ArrayList<>();

    /** delegate(node): the delegate shares this node's attached state. */
    public final ModifierNode addNode(ModifierNode node) {
        delegates.add(node);
        node.isAttached = isAttached;
        return node;
    }

    /** undelegate(node). */
    public final void removeNode(ModifierNode node) {
        delegates.remove(node);
        node.isAttached = false;
    }
}
