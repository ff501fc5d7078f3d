/*
 * Mutable set whose storage and rules live in an IdentityMap. Membership, size and clearing go
 * straight to the map, and every mutating path first runs checkMutable. Bulk operations run that
 * check once, then let AbstractMutableSet loop over add or remove for each element. A shared EMPTY
 * set is wired to IdentityMap.EMPTY.
 */
package unnamed;

import kotlin.collections.AbstractMutableSet;

import java.io.Serializable;
import java.lang.invoke.VarHandle;
import java.util.Collection;
import java.util.Iterator;

/** A mutable set that keeps its elements as the keys of a map. */
public final class IdentitySet
	extends AbstractMutableSet
	implements Serializable
{
	public IdentityMap backing;

	public IdentitySet() {
		super();
		backing = new IdentityMap();
	}

	/** The number of elements in this set. */
	@Override
	public final int getSize() { return backing.size; }

	@Override
	public final boolean add(Object Object) { return backing.insert(Object) >= 0; }

	@Override
	public final boolean addAll(Collection elements) {
		backing.checkMutable();
		return super.addAll(elements);
	}

	@Override
	public final void clear() { backing.clear(); }

	@Override
	public final boolean contains(Object Object) { return backing.containsKey(Object); }

	@Override
	public final boolean isEmpty() { return backing.isEmpty(); }

	@Override
	public final Iterator iterator() {
		return new IdentityIterator(backing, (byte)1);
	}

	@Override
	public final boolean remove(Object Object) {
		backing.checkMutable();
		// A negative index means the element is absent, so nothing is removed and false is
		// returned.
		int idx = backing.indexOf(Object);
		if (idx < 0) { return false; }
		else {
			backing.removeAt(idx);
			return true;
		}
	}

	@Override
	public final boolean removeAll(Collection elements) {
		backing.checkMutable();
		return super.removeAll(elements);
	}

	@Override
	public final boolean retainAll(Collection elements) {
		backing.checkMutable();
		return super.retainAll(elements);
	}

	/**
	 * Leaves backing null, so a map must be assigned before any other call, as the static block
	 * does.
	 */
	public IdentitySet(int marker) {
		super();
	}

	public static final IdentitySet EMPTY;

	static {
		IdentityMap map = IdentityMap.EMPTY;
		IdentitySet set = new IdentitySet(0);
		set.backing = map;
		VarHandle.storeStoreFence();
		EMPTY = set;
	}
}
