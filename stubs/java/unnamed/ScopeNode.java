// Stands in for androidx.compose.ui.node.DelegatableNode (Compose is not served here).
package unnamed;

public class ScopeNode extends NodeBase {
    /** DelegatableNode.node: the Modifier.Node behind it (itself). */
    public final ModifierNode baseNode = this;
}
