/*
 * When resumed, it stores the result and sets the top bit of label. It then calls owner.process
 * again, with null as the first argument and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Continuation that resumes {@link Owner#process} with its result. */
public final class ResultContinuation extends JobChildNode {
	public Object result;
	public int label;
	public final Owner owner;

	public ResultContinuation(Owner handler, Continuation d) {
		super(d);
		owner = handler;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		this.label |= Integer.MIN_VALUE;
		return owner.process(null, this);
	}
}
