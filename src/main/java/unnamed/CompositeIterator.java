/*
 * Iterates over four kinds of source, chosen by kind: 0 walks an AbstractList forward, 1 walks an
 * Object array forward, 2 walks an ElementSource by counting index down, and any other value walks
 * the children of a ViewGroup. Only the ViewGroup kind supports remove; the other three throw
 * UnsupportedOperationException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.AbstractList;
import kotlin.jvm.internal.markers.KMutableIterator;

public class CompositeIterator implements Iterator, KMutableIterator {
    public final byte kind;
    /**
     * The list constructor sets this; with the byte constructor the caller must assign it, and
     * index, before the first call.
     */
    public Object source;
    public int index;

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return index < ((AbstractList) source).getSize();
            case 1:
                return index < ((Object[]) source).length;
            case 2:
                return index > 0;
            default:
                return index < ((ViewGroup) source).getChildCount();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                if (hasNext()) {
                    AbstractList list = (AbstractList) source;
                    int i2 = index;
                    index = i2 + 1;
                    return list.get(i2);
                }
                throw new NoSuchElementException();
            case 1:
                try {
                    Object[] objArr = (Object[]) source;
                    int i3 = index;
                    index = i3 + 1;
                    return objArr[i3];
                } catch (ArrayIndexOutOfBoundsException e2) {
                    index--;
                    throw new NoSuchElementException(e2.getMessage());
                }
            case 2:
                // Index holds how many elements remain: with size 3 and index 3, the calls return
                // elements 0, 1 and 2, and hasNext turns false at 0.
                ElementSource elementSource = (ElementSource) source;
                int i4 = index;
                index = i4 - 1;
                return elementSource.getElement(elementSource.size() - i4);
            default:
                ViewGroup viewGroup = (ViewGroup) source;
                View childAt = viewGroup.getChildAt(index);
                index++;
                if (childAt == null) {
                    throw new IndexOutOfBoundsException();
                }
                return childAt;
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                // Steps back onto the child just returned and removes it, so the next call to next
                // reads the child that moved into that slot.
                index--;
                ((ViewGroup) source).removeViewAt(index);
                return;
        }
    }

    public CompositeIterator(byte b) {
        this.kind = b;
    }

    public CompositeIterator(AbstractList indexedList) {
        this.kind = (byte) 0;
        this.source = indexedList;
    }
}
