/*
 * Takes a node's root as its source. It records, in a bit set sized to the node's children list,
 * the key of each child that the matcher accepts.
 */
package unnamed;

import java.util.List;

public final class ItemFilter {
	public final SourceRef source;
	public final IdBitSet matches;

	public ItemFilter(Node rotated, Matcher matcher) {
		super();
		source = rotated.root;

		List<Node> entries = Node.childrenOf(4, rotated);
		matches = new IdBitSet(entries.size());

		for (int i = 0, entries_size = entries.size(); i < entries_size; i++) {
			Node entry = entries.get(i);

			if (matcher.test(entry.key)) matches.add(entry.key);
		}
	}
}
