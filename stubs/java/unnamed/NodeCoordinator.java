// Stands in for androidx.compose.ui.node.NodeCoordinator: the coordinator of a node and the one it wraps.
package unnamed;

public final class NodeCoordinator implements DelegatingNodeBase {
    /** The coordinator this one wraps, or null. */
    public DelegatingNodeBase node;
}
