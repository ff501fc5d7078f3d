/*
 * A continuation frame that saves its resumption result and re-enters the owner's
 * request-with-timeout call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final RelayLink owner;
    public int label;
    public Object result;

    public SuspendContinuation(RelayLink owner, Continuation $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label lets the owner tell this resumed frame from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestWithTimeout(null, 0L, this);
    }
}
