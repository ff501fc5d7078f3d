package unnamed;

public final class ResumeContinuation5 extends JobChildNode {
    public ResultPairHolder holder;
    public long resultLabel;
    public Object lastInput;
    public int flags;

    public final HelperHolder owner;
    public ComposableAction delegate;

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastInput = result;
        // Stores the resumed value and sets the sign bit of flags, then re-enters execute with
        // this object.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute(null, 0L, null, this);
    }

    public ResumeContinuation5(HelperHolder owner, JobChildNode completion) {
        super(completion);
        this.owner = owner;
    }
}
