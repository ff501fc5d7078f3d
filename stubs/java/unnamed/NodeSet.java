// Stand-in for Compose's DepthSortedSet: nodes waiting for a measure/layout pass.
package unnamed;

public final class NodeSet {
    public final SortedNodeSet nodes = new SortedNodeSet();

    public void add(LayoutNode node) {
        nodes.add(node);
    }
}
