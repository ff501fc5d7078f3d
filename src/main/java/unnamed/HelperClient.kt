package unnamed

import android.util.Log
import java.io.File

/**
 * The app's side of its running helper: asks it to stop, and checks it answers (starting it again
 * when asked to). The link record (helper-link.json) lives in [filesDir]; the live link is the
 * [controller]'s, attached when that starts the helper.
 */
class HelperClient(@JvmField val filesDir: File) {
  @Volatile
  @JvmField
  var controller: HelperHolder? = null

  /** The last reconnect's ambiguity diagnosis, if any. */
  @Volatile
  var wireLabel: Ambiguity? = null
    private set

  /** Whether the last reconnect switched Wireless debugging on (this client never does). */
  @Volatile
  var triedOnce: Boolean = false
    private set

  fun attach(holder: HelperHolder) {
    controller = holder
  }

  /**
   * Asks the helper to stop (and remove itself when [uninstall]). False when the helper was not
   * reached; [restore] is then the caller's to give back.
   */
  suspend fun stopHelper(uninstall: Boolean, restore: OriginalAdbValues?): Boolean {
    val holder = controller ?: return false
    return try {
      holder.execute("shutdown", 15_000L) { link -> link.shutdown(uninstall, null) }
      true
    } catch (e: Exception) {
      Log.w("TortevexLink", "shutdown: helper not reached (${e.javaClass.simpleName})")
      false
    }
  }

  /** Whether the helper answers; when it does not and [reconnect] is set, starts it again. */
  suspend fun fetchStatus(reconnect: Boolean): ConnectResult {
    wireLabel = null
    triedOnce = false
    val holder = controller ?: return ConnectFailed("the helper was not started by this process")
    if (holder.awaitHelper()) return ConnectSucceeded
    if (!reconnect) return ConnectFailed("the helper does not answer")
    return when (val start = holder.startHelper(false)) {
      HelperStarted -> ConnectSucceeded
      is HelperNotStarted -> when (holder.lastProblem) {
        AmbiguousNetwork -> {
          wireLabel = Ambiguity.AMBIGUOUS
          AmbiguousNetwork
        }
        NeedsPairing -> NeedsPairing
        else -> ConnectFailed(start.code)
      }
    }
  }
}
