// Stands in for androidx.compose.ui.Modifier.Node under the name ModifierNodeElement.createNode() callers use (see ModifierNode).
package unnamed;

public abstract class ElementNode extends ModifierNode {
}
