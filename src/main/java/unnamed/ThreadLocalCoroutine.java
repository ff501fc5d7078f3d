/*
 * Resumes a wrapped continuation with its context's thread elements installed, and keeps the
 * thread-local values they replaced so those can be restored. onError installs the elements and
 * looks up the caller frames for a coroutine of this type, which saves the old values. It then
 * resumes, and afterwards restores the old values itself unless that coroutine's saved record was
 * already consumed. saveContext and restoreContext keep and replay the saved pair through
 * contextLocal, which must be assigned before use.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.CompletionStateKt;

public final class ThreadLocalCoroutine extends ForwardingNode {
    public ThreadLocal contextLocal;
    /**
     * Only saveContext sets this, and only to true. It stays set for the object's lifetime.
     */
    private volatile boolean threadLocalIsSet;

    @Override
    public final void onError(Object error) {
        // Any context saved by an earlier resumption is restored before this one.
        this.restoreContext();
        error = CompletionStateKt.recoverResult(error, this.uCont);
        Continuation callback = this.uCont;
        ThreadLocalCoroutine coroutine = null;
        CoroutineContext context = callback.getContext();
        // noThreadElements means the context has no thread elements, so there is nothing for a
        // caller frame to keep.
        Object oldValue = CollectionArrays.updateThreadContext(context, null);
        if (oldValue != CollectionArrays.noThreadElements) {
            coroutine = findUndispatched(callback, context, oldValue);
        }

        try {
            callback.resumeWith(error);
        } finally {
            // The old values are restored here when no caller coroutine saved them, or when that
            // coroutine still holds its record or never saved one.
            if (coroutine == null || coroutine.isContextCleared()) {
                CollectionArrays.restoreThreadContext(context, oldValue);
            }
        }
    }

    @Override
    public final void onReset() {
        this.restoreContext();
    }

    public final boolean isContextCleared() {
        // Returns false only when a record was saved and has already been consumed, so there is
        // nothing left to restore. The ThreadLocal entry is removed in both cases.
        if (this.threadLocalIsSet && this.contextLocal.get() == null) {
            this.contextLocal.remove();
            return false;
        } else {
            this.contextLocal.remove();
            return true;
        }
    }

    public final void restoreContext() {
        if (this.threadLocalIsSet) {
            ContextRecord record = (ContextRecord) this.contextLocal.get();
            if (record != null) {
                CollectionArrays.restoreThreadContext((CoroutineContext) record.context, record.value);
            }

            this.contextLocal.remove();
        }
    }

    public final void saveContext(CoroutineContext context, Object value) {
        this.threadLocalIsSet = true;
        this.contextLocal.set(new ContextRecord(context, value));
    }

    public ThreadLocalCoroutine(Continuation cont, CoroutineContext context) {
        super(cont, context);
    }

    /**
     * kotlinx.coroutines' updateUndispatchedCompletion: the nearest undispatched coroutine up the
     * caller frames keeps the old thread context to restore when it completes.
     */
    static ThreadLocalCoroutine findUndispatched(Continuation continuation, CoroutineContext context, Object oldValue) {
        if (!(continuation instanceof CoroutineStackFrame)) {
            return null;
        }
        CoroutineStackFrame frame = ((CoroutineStackFrame) continuation).getCallerFrame();
        // The walk stops at a SafeContinuation, so frames beyond it are never asked to save.
        while (frame != null && !(frame instanceof SafeContinuation)) {
            if (frame instanceof ThreadLocalCoroutine) {
                ((ThreadLocalCoroutine) frame).saveContext(context, oldValue);
                return (ThreadLocalCoroutine) frame;
            }
            frame = frame.getCallerFrame();
        }
        return null;
    }
}
