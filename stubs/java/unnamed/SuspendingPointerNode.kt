// Stands in for compose-ui SuspendingPointerInputModifierNodeImpl (Compose is not served here): the node is the
// handler's pointer scope; each pointer event resumes the handlers waiting for its pass.
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

open class SuspendingPointerNode : DelegatingNode(), PointerScope, PointerHandlerNode {
    private val waiting = ArrayList<Pair<PointerEventPass, Continuation<PointerEvent>>>()

    private val eventScope = object : q32 {
        override suspend fun a(pass: PointerEventPass): PointerEvent = suspendCancellableCoroutine { cont ->
            synchronized(waiting) { waiting.add(pass to cont) }
        }
    }

    override suspend fun <R> awaitScope(block: suspend q32.() -> R): R = eventScope.block()

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long) {
        val ready = synchronized(waiting) { waiting.filter { it.first == pass }.also { waiting.removeAll(it) } }
        ready.forEach { it.second.resume(pointerEvent) }
    }

    override fun onCancelPointerInput() {
        val all = synchronized(waiting) { waiting.toList().also { waiting.clear() } }
        all.forEach { it.second.resumeWithException(CancellationException("Pointer input was cancelled")) }
    }
}
