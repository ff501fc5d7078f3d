/*
 * Suspends until the wrapped deferred completes, returning its result or rethrowing its failure.
 */
package unnamed

import kotlinx.coroutines.Deferred

class DeferredInvoke(
    private val handle: Deferred<*>,
    private val mode: Byte,
) {
    suspend operator fun invoke(): Any? {
        return handle.await()
    }
}
