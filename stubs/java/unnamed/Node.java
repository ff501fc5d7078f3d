// Stands in for androidx.compose.ui.semantics.SemanticsNode: its id, its unmerged configuration and its children.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Node {
    public SourceRef root;
    public int key;
    public final List<Node> children = new ArrayList<>();

    /** The node's children (the flags choose which kinds; all are kept here). */
    public static List<Node> childrenOf(int flags, Node node) {
        return node.children;
    }
}
