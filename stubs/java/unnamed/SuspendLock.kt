// Stands in for a kotlinx.coroutines Mutex as the decompiled lambdas call it (continuation passed by hand): the real Mutex inside.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

class SuspendLock {
    @JvmField val mutex = Mutex()

    /** Mutex.lock(null): Unit once held, or COROUTINE_SUSPENDED until [continuation] is resumed holding it. */
    fun lock(continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { mutex.lock(null) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    fun unlock(owner: Any?) {
        mutex.unlock(owner)
    }
}
