// Stand-in for androidx.compose.ui.node.LayoutNode (only what relayout scheduling reads).
package unnamed;

public class LayoutNode {
    /** The root of this node's lookahead scope, or null outside one. */
    public LayoutNode lookaheadRoot;
    /** The layout direction of this node (left to right unless set). */
    public DrawDirection layoutDirection = DrawDirection.Ltr;

    /** The density and view configuration of the layout node. */
    public CacheSource density = new CacheSource();
    public NodeConfig config = new NodeConfig();

    /** The SubcomposeLayout state kept on this node, its measure policy, and whether a remeasure is pending. */
    public SubcompositionsState subcompositions;
    public Object measurePolicy;
    public boolean remeasureRequested;

    public void setMeasurePolicy(Object measurePolicy) {
        this.measurePolicy = measurePolicy;
    }

    /** requestRemeasure$default(node, forceRequest, ...). */
    public static void requestRemeasure(LayoutNode node, boolean forceRequest, int mask) {
        node.remeasureRequested = true;
    }
}
