// Stand-in for androidx.compose.ui.node.LayoutNode (only what relayout scheduling reads).
package unnamed;

public class LayoutNode {
    /** The root of this node's lookahead scope, or null outside one. */
    public LayoutNode lookaheadRoot;
}
