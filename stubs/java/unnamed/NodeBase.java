// Stands in for androidx.compose.ui.Modifier.Node under the name some callers use (see ModifierNode, ElementNode).
package unnamed;

public abstract class NodeBase extends ElementNode {
}
