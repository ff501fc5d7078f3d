// Stands in for compose-foundation lambdas merged by R8 and picked by kind. Kind 3 is a drag watched by an observer
// (the handler's default branch): a press starts it, moves while pressed report the position, the release pauses
// it and a cancelled handler cancels it.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

class TortevexTask(
    @JvmField val pointerScope: PointerScope,
    @JvmField val observer: TransferCallbacks,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pointerScope.awaitScope {
            while (true) {
                awaitDown()
                observer.onStart()
                try {
                    while (true) {
                        val event = a(PointerEventPass.Main)
                        if (event.changes.none { (it as PointerChange).pressed }) break
                        observer.onSeek(event.position())
                    }
                } catch (e: CancellationException) {
                    observer.onCancel()
                    throw e
                }
                observer.onPause()
            }
        }
    }
}
