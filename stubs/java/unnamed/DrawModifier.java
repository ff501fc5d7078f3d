// Stands in for androidx.compose.ui.node.DrawModifierNode (a Modifier.Node that draws; Compose is not served here).
package unnamed;

public abstract class DrawModifier extends NodeBase {
    public abstract void draw(DrawContext drawContext);
}
