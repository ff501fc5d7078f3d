// Stands in for androidx.compose.ui.node.DelegatingNode under the name some callers use (see DelegatingNode).
package unnamed;

public abstract class BaseNode extends DelegatingNode {
}
