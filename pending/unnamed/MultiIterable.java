package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;

/**
 * kind picks the iterator; source must be a CharSequence for kind 0 and an ItemSequence for kind 1
 * and the default.
 */
public final class MultiIterable implements ItemSequence {
    public Object source;
    public SequenceTransform transform;
    public final byte kind;

    public MultiIterable(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        // Each call builds a new iterator with its own state.
        switch (kind) {
            case 0: {
                RangeIterator rangeIterator = new RangeIterator();
                rangeIterator.owner = this;
                rangeIterator.state = -1;
                rangeIterator.searchIndex = rangeIterator.startIndex = DelayUtils.coerceIn(0, 0, ((CharSequence) source).length());
                VarHandle.storeStoreFence();
                return rangeIterator;
            }
            case 1: {
                WrappedIterator wrappedIterator = new WrappedIterator();
                wrappedIterator.owner = this;
                wrappedIterator.inner = ((ItemSequence) source).iterator();
                VarHandle.storeStoreFence();
                return wrappedIterator;
            }
            case 2: {
                GeneratedIterator generatedIterator = new GeneratedIterator((byte) 0);
                generatedIterator.owner = this;
                generatedIterator.state = -2;
                VarHandle.storeStoreFence();
                return generatedIterator;
            }
            default: {
                DelegatingIterator delegatingIterator = new DelegatingIterator();
                delegatingIterator.owner = this;
                delegatingIterator.inner = ((ItemSequence) source).iterator();
                VarHandle.storeStoreFence();
                return delegatingIterator;
            }
        }
    }
}
