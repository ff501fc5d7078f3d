/*
 * Holds the saved state for a suspending call of TaskCancelManager.clearAll. On resume it keeps
 * the result, sets bit 31 of label and re-enters clearAll with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendingContinuation2 extends ContinuationImpl {

    public Mutex pending;

    public Object result;

    public int label;

    public final TaskCancelManager dispatcher;

    public SuspendingContinuation2(TaskCancelManager dispatcher, Continuation parent) {
        super(parent);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 is set on each resume, before clearAll reads label.
        this.label = (this.label | 0x80000000);
        return this.dispatcher.clearAll(this);
    }
}
