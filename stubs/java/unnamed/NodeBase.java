// Stands in for androidx.compose.ui.Modifier.Node under the name some callers use (see ModifierNode).
package unnamed;

public abstract class NodeBase extends ModifierNode {
}
