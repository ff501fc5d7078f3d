// Stands in for androidx.collection MutableScatterSet.MutableSetWrapper's iterator (the kinds of R8's merged
// iterator classes are kept, none changes the behaviour here): body yields the elements, index is the slot of the
// last one, so remove() takes that slot out of the set.
package unnamed;

import java.util.Iterator;

public final class ScatterSetIterator implements Iterator {
    public final byte kind;
    public ObscureSetWrapper set;
    public int index;
    public Iterator body;

    public ScatterSetIterator(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return body.hasNext();
    }

    @Override
    public Object next() {
        return body.next();
    }

    @Override
    public void remove() {
        if (index != -1) {
            set.writeMap.removeAt(index);
            index = -1;
        }
    }
}
