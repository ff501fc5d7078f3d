/*
 * Wraps a suspending body that takes its continuation and runs it once, always finishing with
 * Unit. The first invokeSuspend runs the body. A resume after the body suspended returns Unit
 * without running it again.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendInvoker(
    @JvmField val body: (Continuation<Any?>) -> Any?,
    completion: Continuation<Any?>?,
    @JvmField val variant: Byte,
) :
    ByteTaggedContinuation(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set before the body runs; it tells a later resume not to run the body a second time.
     */
    @JvmField var invoked = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Any?>, p1) as SuspendInvoker).invokeSuspend(Unit)
    }

    /**
     * Copies the body; variant 0 stays 0 and any other value becomes 1.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return when (variant.toInt()) {
            0 -> SuspendInvoker(body, completion, 0)
            else -> SuspendInvoker(body, completion, 1)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        throwIfFailure(result)
        if (invoked) {
            // Resumed after the body had suspended.
            return Unit
        }
        invoked = true
        if (body.invoke(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
