package unnamed;

public final class ThreadLocalCoroutine extends ForwardingNode {
    public ThreadLocal contextLocal;
    private volatile boolean threadLocalIsSet;

    @Override
    public final void onError(Object error) {
        // The saved thread context is put back before the error is recovered and passed on.
        this.restoreContext();
        error = ExchangeMarker.recoverState(error);
        ResultCallback callback = this.continuation;
        ThreadLocalCoroutine coroutine = null;
        JobContext context = callback.getContext();
        Object oldValue = CollectionArrays.updateThreadContext(context, null);
        // An undispatched coroutine is looked up only when updateThreadContext actually changed
        // this thread.
        if (oldValue != CollectionArrays.noThreadElements) {
            coroutine = BaseAbstract.findUndispatched(callback, context, oldValue);
        }

        try {
            callback.resume(error);
        } finally {
            // The old context is restored unless an undispatched coroutine was found and still
            // holds a saved record.
            if (coroutine == null || coroutine.isContextCleared()) {
                CollectionArrays.restoreThreadContext(context, oldValue);
            }
        }
    }

    @Override
    public final void onReset() {
        this.restoreContext();
    }

    /**
     * Always removes the thread local. It returns false only when a record was once saved but none
     * is present on this thread now.
     */
    public final boolean isContextCleared() {
        if (this.threadLocalIsSet && this.contextLocal.get() == null) {
            this.contextLocal.remove();
            return false;
        } else {
            this.contextLocal.remove();
            return true;
        }
    }

    public final void restoreContext() {
        // The volatile flag lets threads that never saved a context skip the thread local
        // entirely.
        if (this.threadLocalIsSet) {
            ContextRecord record = (ContextRecord) this.contextLocal.get();
            if (record != null) {
                CollectionArrays.restoreThreadContext((JobContext) record.context, record.value);
            }

            this.contextLocal.remove();
        }
    }

    public final void saveContext(JobContext context, Object value) {
        this.threadLocalIsSet = true;
        this.contextLocal.set(new ContextRecord(context, value));
    }

    public ThreadLocalCoroutine(ResultCallback cont, JobContext context) {
        super(cont, context);
    }
}
