package unnamed;

public final class SuspendingContinuation2 extends mu {

    public PendingState pending;

    public Object result;

    public int label;

    public final TaskCancelManager dispatcher;

    public SuspendingContinuation2(TaskCancelManager dispatcher, mu parent) {
        super(parent);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        // The sign bit marks this call as a resume carrying a result. The low bits keep the state.
        this.label = (this.label | 0x80000000);
        return this.dispatcher.clearAll(this);
    }
}
