/*
 * Presents two identity array sets as one mutable Set. Every read (contains, size, isEmpty,
 * equals, hashCode, toString) goes to readMap, and every write (add, remove, clear and the bulk
 * operations) goes to writeMap. The bulk writes report a change by comparing writeMap's size
 * before and after.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableCollection;

public final class ObscureSetWrapper implements KMappedMarker, Set, KMutableCollection {
	public IdentityArraySet readMap;
	public IdentityArraySet writeMap;

	@Override
	public final boolean add(Object key) {
		return writeMap.add(key);
	}

	@Override
	public final boolean addAll(Collection c) {
		// Throws NullPointerException early when the collection is null.
		c.getClass();
		IdentityArraySet map = writeMap;

		int initialCount = map.size;

		Iterator it = c.iterator();
		while (it.hasNext()) {
			map.plusAssign(it.next());
		}

		// Adding only elements that are already present leaves the size unchanged, so this returns
		// false.
		return initialCount != map.size;
	}

	@Override
	public final void clear() {
		writeMap.clear();
	}

	@Override
	public final boolean contains(Object o) {
		return readMap.contains(o);
	}

	@Override
	public final boolean containsAll(Collection c) {
		c.getClass();

		Iterator it = c.iterator();
		while (it.hasNext()) {
			if (!readMap.contains(it.next())) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o)
			return true;

		if (o != null) {
			if (ObscureSetWrapper.class == o.getClass()) {
				return readMap.equals(((ObscureSetWrapper) o).readMap);
			}
		}

		return false;
	}


	@Override
	public final int hashCode() {
		return readMap.hashCode();
	}

	@Override
	public final boolean isEmpty() {
		return readMap.isEmpty();
	}

	@Override
	public final Iterator iterator() {
		ScatterSetIterator result = new ScatterSetIterator((byte) 2);

		result.set = this;

		result.index = -1;
		result.body = Arithmetic.lazy(new SetIteratorBody(this, result, null));
		// Orders the field stores above before the iterator can be seen by another thread.
		VarHandle.storeStoreFence();

		return result;
	}

	@Override
	public final boolean remove(Object key) {
		return writeMap.remove(key);
	}

	@Override
	public final boolean removeAll(Collection c) {
		c.getClass();
		IdentityArraySet map = writeMap;

		int initialCount = map.size;

		for (Object element : c) {
			map.minusAssign(element);
		}

		return initialCount != map.size;
	}

	@Override
	public final boolean retainAll(Collection c) {
		c.getClass();
		IdentityArraySet map = writeMap;
		Object[] keys = map.keys;

		int initialCount = map.size;

		long[] metadata = map.metadata;
		// Groups 0 through lastIndex are scanned.
		int lastIndex = metadata.length - 2;

		// Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot
		for (int group = 0; group <= lastIndex; group++) {
			long word;
			// Skips a group whose eight control bytes all have the high bit set and bit 0 clear.
			// Such a group holds no occupied slot.
			if (((~(word = metadata[group]) << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
				// Gives 8 slots for every group before lastIndex and 7 for the group at lastIndex.
				// For example, with lastIndex 3, group 0 gives 8 and group 3 gives 7.
				int groupMaxIndex = 8 - (~(group - lastIndex) >>> 31);

				for (int groupIndex = 0; groupIndex < groupMaxIndex; groupIndex++) {
					if ((word & 0xFF) < 128) {
						// Eight slots per group, so slot 5 of group 2 is index 21.
						int index = groupIndex + (group << 3);
						Object key = keys[index];

						if (!CollectionsKt.contains(c, key)) {
							// Only the slot now being visited is removed, so the scan carries on
							// with the next byte.
							map.removeAt(index);
						}
					}

					// Moves the next slot's control byte into the low eight bits.
					word >>= 8;
				}
			}
		}

		return initialCount != map.size;
	}

	@Override
	public final int size() {
		return readMap.size;
	}

	@Override
	public final Object[] toArray(Object[] a) {
		a.getClass();
		return CollectionArrays.toTypedArray(this, a);
	}

	@Override
	public final String toString() {
		return readMap.toString();
	}

	@Override
	public final Object[] toArray() {
		return CollectionArrays.toArray(this);
	}

}
