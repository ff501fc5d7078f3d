// Stands in for compose-foundation's HoverableNode (Compose is not served here): the hover state of one node.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public class JobOwner extends ModifierNode {
    /** The current hover (Enter) interaction, or null when not hovered. */
    public GateState gate;
    /** Where hover interactions are sent, or null. */
    public Key2 key;

    public final CoroutineScope getScope() {
        return getCoroutineScope();
    }
}
