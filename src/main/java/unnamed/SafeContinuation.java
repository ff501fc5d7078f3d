/*
 * Completes a wrapped continuation at most once, using an int decision that is read and swapped
 * through Unsafe at a field offset found at class load. onNext and onError both deliver a result
 * through the same path.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/** Continuation wrapper which must resume at most once. */
public final class SafeContinuation
	extends ForwardingNode
{
	public static final long DECISION_OFFSET;
	private volatile int _decision$volatile;

	static {
		try {
			// If the field cannot be found, the failure is rethrown unchecked, so loading the
			// class fails.
			DECISION_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(
					SafeContinuation.class.getDeclaredField("_decision$volatile"));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public final void onNext(Object value) {
		this.onError(value);
	}

	@Override
	public final void onError(Object result) {
		// The loop only repeats when the swap from 0 loses a race with another change to the
		// decision.
		while(true) {
			final int oldValue =
					UnsafeHolder.UNSAFE.getIntVolatile(this, DECISION_OFFSET);
			switch (oldValue) {
				case 0: {
					// 0 -> 2: completed before anyone waited for the result.
					if (UnsafeHolder.UNSAFE.compareAndSwapInt(this, DECISION_OFFSET, 0, 2))
						return;
					break;
				}
				// With decision 1, the result is passed through recoverResult and dispatched at
				// once to the intercepted uCont.
				case 1:
					Continuation delegate = IntrinsicsKt.intercepted(this.uCont);
					Object e2 = CompletionStateKt.recoverResult(result, this.uCont);
					DispatchedContinuationKt.resumeCancellableWith(delegate, e2);
					return;
				default: {
					Checks.fail("Already resumed");
					return;
				}
			}
		}
	}

	public SafeContinuation(Continuation delegate, CoroutineContext context) {
		super(delegate, context);
	}

	/**
	 * The unchecked generic cast lets any Throwable escape without a throws clause. The
	 * RuntimeException return type only lets callers write throw in front of the call.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
