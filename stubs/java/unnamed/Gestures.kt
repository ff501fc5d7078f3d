// Stands in for compose-foundation's awaitEachGesture (Compose is not served here).
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

object Gestures {
    /** Runs [block] for one gesture after another while the handler's coroutine is active. */
    @JvmStatic
    suspend fun runGesture(scope: PointerScope, block: suspend q32.() -> Unit) {
        val context = currentCoroutineContext()
        scope.awaitScope {
            while (context.isActive) {
                block()
            }
        }
    }
}
