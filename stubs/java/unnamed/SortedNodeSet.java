// Stand-in for the TreeSet inside Compose's DepthSortedSet. The stand-in's nodes carry no depth, so
// this keeps insertion order.
package unnamed;

import java.util.LinkedHashSet;

public final class SortedNodeSet extends LinkedHashSet<LayoutNode> {
}
