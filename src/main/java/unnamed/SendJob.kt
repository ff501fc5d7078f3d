package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Writes one frame ([message]) to the helper; a failed write fails the whole link. */
class SendJob(
  @JvmField val link: RelayLink,
  @JvmField val message: String,
  completion: Continuation<*>?,
  @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      // One frame at a time on the socket, whoever sends.
      synchronized(link.socket) {
        FrameReader.write(link.socket.getOutputStream(), message)
      }
    } catch (e: IOException) {
      link.failAll(e)
      throw e
    }
  }
}
