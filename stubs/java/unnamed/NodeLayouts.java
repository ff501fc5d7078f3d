// Stands in for compose-ui's DelegatableNode.requireLayoutNode() (Compose is not served here).
package unnamed;

public final class NodeLayouts {
    private NodeLayouts() {
    }

    /** The layout node a modifier node sits on; nothing lays out here, so one left-to-right node. */
    public static LayoutNode layoutOf(ModifierNode node) {
        return new LayoutNode();
    }

    /** requireCoordinator(kind): the coordinator a modifier node sits on (one without a wrapped coordinator here). */
    public static NodeCoordinator coordinatorOf(ModifierNode node, int kind) {
        return new NodeCoordinator();
    }
}
