package unnamed

import java.io.File

/**
 * The app's side of its helper: asks the helper to stop, and reconnects to it. The link record
 * (helper-link.json) lives in [filesDir]. The link itself (RelayLink) and the adb reconnect come
 * with later work; until then no helper is reached and nothing is reconnected.
 */
class HelperClient(@JvmField val filesDir: File) {
  /** The last reconnect's ambiguity diagnosis, if any. */
  @Volatile
  var wireLabel: Ambiguity? = null
    private set

  /** Whether the last reconnect switched Wireless debugging on. */
  @Volatile
  var triedOnce: Boolean = false
    private set

  /**
   * Asks the helper to stop (and remove itself when [uninstall]), restoring [restore] first.
   * False when the helper was not reached.
   */
  suspend fun stopHelper(uninstall: Boolean, restore: OriginalAdbValues?): Boolean = false

  /** Reconnects to adbd and starts the helper again. */
  suspend fun fetchStatus(reconnect: Boolean): ConnectResult {
    wireLabel = null
    triedOnce = false
    return ConnectFailed("the helper cannot be reconnected in this build")
  }
}
