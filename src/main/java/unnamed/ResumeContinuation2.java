/*
 * Holds the state of a suspended ResumeHost.resume call. When resumed, it stores the value, sets
 * the sign bit and calls resume again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation2 extends ContinuationImpl {

    public SavedFrame frame;
    public Object value;
    public int state;

    public final ResumeHost owner;

    public ResumeContinuation2(ResumeHost owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Sign bit marks the call as a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
