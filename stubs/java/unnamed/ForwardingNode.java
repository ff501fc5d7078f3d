// Stands in for kotlinx.coroutines' ScopeCoroutine under the name the decompiled copies extend: the real class,
// with its afterCompletion/afterResume/afterCompletionUndispatched hooks under the copies' names.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public abstract class ForwardingNode extends ScopeCoroutine<Object> {
    protected ForwardingNode(Continuation continuation, CoroutineContext context) {
        super(context, continuation);
    }

    /** afterCompletion: the coroutine completed from another frame. */
    public void onNext(Object state) {
        super.afterCompletion(state);
    }

    /** afterResume: the coroutine completed; resume the caller. */
    public void onError(Object state) {
        super.afterResume(state);
    }

    /** afterCompletionUndispatched. */
    public void onReset() {
        super.afterCompletionUndispatched();
    }

    @Override
    protected final void afterCompletion(Object state) {
        onNext(state);
    }

    @Override
    protected final void afterResume(Object state) {
        onError(state);
    }

    @Override
    public final void afterCompletionUndispatched() {
        onReset();
    }
}
