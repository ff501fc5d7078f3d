package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine that runs an unlink ([kind] 0: resume the recorded one, 1: a new one). */
class UnlinkTask(
  @JvmField val controller: UnlinkController,
  @JvmField val reason: PendingUnlink,
  completion: Continuation<*>?,
  @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    controller.unlink(reason)
  }
}
