/*
 * Holds the suspended state of HelperHolder.execute between resumptions. invokeSuspend stores the
 * resumed result, sets the top bit of flags, and calls execute again with this object as its
 * continuation and null, zero and null for the other arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ResumeContinuation5 extends ContinuationImpl {
    public RelayLink holder;
    public long resultLabel;
    public Object lastInput;
    public int flags;

    public final HelperHolder owner;
    public Function2 delegate;

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastInput = result;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute(null, 0L, null, this);
    }

    public ResumeContinuation5(HelperHolder owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
}
