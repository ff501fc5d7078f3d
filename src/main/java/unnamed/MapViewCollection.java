/*
 * A mutable collection view over the values of one of two stores, chosen by kind: 0 for MapStorage
 * and any other kind for TreeStorage. Size, contains and clear go straight to the store. For kind
 * 0, removals check that the store is mutable first; the other kind uses AbstractCollection's
 * iterator-based defaults. Adding any element throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.markers.KMutableCollection;

public final class MapViewCollection extends AbstractCollection implements Collection, KMutableCollection {
    public final byte kind;
    public final Object map;

    public MapViewCollection(Object map, byte kind) {
        super();
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final boolean add(Object element) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        switch (this.kind) {
            case 0: {
                // Kind 0 null-checks the argument before rejecting it. Other kinds go through
                // AbstractCollection.addAll, which calls add and so also throws for any non-empty
                // argument.
                elements.getClass();
                throw new UnsupportedOperationException();
            }
            default:
                return super.addAll(elements);
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((MapStorage)this.map).clear();
                return;
            default:
                ((TreeStorage)this.map).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                return ((MapStorage)this.map).containsValue(element);
            default:
                return ((TreeStorage)this.map).containsValue(element);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((MapStorage)this.map).isEmpty();
            default:
                // For the tree kind, emptiness comes from size(), which reads the tree's size
                // field.
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        byte kind = this.kind;
        Object map = this.map;
        switch (kind) {
            case 0: {
                MapStorage storage = (MapStorage)map;
                storage.getClass();
                return new EntryIterator(storage, (byte)2);
            }
            default: {
                TreeStorage tree = (TreeStorage)map;
                // Eight new cursors are created on every iterator call, so separate iterators
                // never share cursor state.
                TrieNodeCursor[] cursors = new TrieNodeCursor[8];
                for (int i = 0; i < 8; i++) {
                    cursors[i] = new CursorImpl((byte)2);
                }
                return new MultiCursorIterator(tree, cursors);
            }
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (this.kind) {
            case 0: {
                MapStorage storage = (MapStorage)this.map;
                // The mutability check runs before the lookup, so it applies even when the element
                // is absent.
                storage.ensureMutable();
                int i = storage.indexOf(element);
                boolean removed;
                // A negative index means no equal value was found; otherwise the single entry at
                // that index is removed and true is returned.
                if (i < 0) {
                    removed = false;
                } else {
                    storage.removeAt(i);
                    removed = true;
                }
                return removed;
            }
            default:
                // The tree kind removes through AbstractCollection, which scans the iterator for
                // the first equal element.
                return super.remove(element);
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        switch (this.kind) {
            case 0: {
                elements.getClass();
                ((MapStorage)this.map).ensureMutable();
                return super.removeAll(elements);
            }
            default:
                return super.removeAll(elements);
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        switch (this.kind) {
            case 0: {
                elements.getClass();
                ((MapStorage)this.map).ensureMutable();
                return super.retainAll(elements);
            }
            default:
                return super.retainAll(elements);
        }
    }

    @Override
    public final int size() {
        int count;
        switch (this.kind) {
            case 0:
                // Kind 0 reads the store's count field and the tree kind reads its size field, so
                // neither walks the elements.
                count = ((MapStorage)this.map).count;
                break;
            default:
                count = ((TreeStorage)this.map).size;
                break;
        }
        return count;
    }
}
