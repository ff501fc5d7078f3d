// Stands in for androidx.compose.ui.node.LayoutModifierNode (Compose is not served here): a node that measures
// its content and lays it out.
package unnamed;

public abstract class LayoutNodeBase extends ModifierNode {
    public abstract ConnectionSource measure(MeasureScope scope, Measurable measurable, long constraints);
}
