/*
 * Holds the state of a suspended Owner.execute call. When resumed, it stores the value, sets the
 * sign bit and calls execute again with 0 and null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation4 extends ContinuationImpl {

    public PendingOp op;
    public Object value;
    public int state;

    public final Owner owner;

    public SuspendContinuation4(Owner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Sign bit marks the call as a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(0L, null, this);
    }
}
