// Stands in for compose-ui BlockGraphicsLayerModifier: a node whose layer takes its properties from a block.
package unnamed;

public final class LayerNode extends DrawModifier {
    public OperationHandler drawOperation;
    /** Modifier.Node.node: the node that owns this one's state (itself here). */
    public ModifierNode owner = this;

    public LayerNode(OperationHandler drawOperation) {
        this.drawOperation = drawOperation;
    }

    /** The content is drawn in the node's layer, whose properties the block sets. */
    @Override
    public void draw(DrawContext drawContext) {
        drawContext.drawContent();
    }
}
