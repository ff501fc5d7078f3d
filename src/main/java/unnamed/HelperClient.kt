package unnamed

import android.provider.Settings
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
  var ambiguity: Ambiguity? = null
    private set

  /** Whether the last reconnect switched Wireless debugging on. */
  @Volatile
  var switchedOn: Boolean = false
    private set

  /** Set when this client switched Wireless debugging on, until the switch watcher has seen it. */
  @Volatile
  @JvmField
  var ownSwitchOn: Boolean = false

  fun attach(holder: HelperHolder) {
    controller = holder
  }

  /**
   * Asks the helper to stop (and remove itself when [uninstall], writing the adb settings in
   * [restore] back). False when the helper was not reached; [restore] is then the caller's to give back.
   */
  suspend fun stopHelper(uninstall: Boolean, restore: OriginalAdbValues?): Boolean {
    val holder = controller ?: return false
    return try {
      holder.execute("shutdown", 15_000L) { link -> link.shutdown(uninstall, null, restore) }
      true
    } catch (e: Exception) {
      Log.w("TortevexLink", "shutdown: helper not reached (${e.javaClass.simpleName})")
      false
    }
  }

  /**
   * Whether the helper answers; when it does not and [reconnect] is set, starts it again: Wireless
   * debugging is switched on first when it is off and the app may write secure settings, and
   * switched off again afterwards.
   */
  suspend fun fetchStatus(reconnect: Boolean): ConnectResult {
    ambiguity = null
    switchedOn = false
    val holder = controller ?: return ConnectFailed("the helper was not started by this process")
    if (holder.awaitHelper()) return ConnectSucceeded
    if (!reconnect) return ConnectFailed("the helper does not answer")
    val debugging = holder.wirelessDebugging
    if (debugging.currentState() != true) {
      // Without the settings permission only the person can switch it on.
      if (!debugging.hasWriteAccess() || !switchOn(holder)) {
        ambiguity = Ambiguity.REFUSED
        return AmbiguousNetwork
      }
    }
    val start = holder.startHelper(false)
    val refused = switchedOn && debugging.currentState() != true
    if (switchedOn) switchOff(holder)
    return when (start) {
      HelperStarted -> ConnectSucceeded
      is HelperNotStarted -> when {
        // Android turned Wireless debugging back off: it is not allowed on this network.
        refused -> {
          ambiguity = Ambiguity.REFUSED
          AmbiguousNetwork
        }
        holder.lastProblem == AmbiguousNetwork -> {
          ambiguity = Ambiguity.AMBIGUOUS
          AmbiguousNetwork
        }
        holder.lastProblem == NeedsPairing -> NeedsPairing
        else -> ConnectFailed(start.code)
      }
    }
  }

  private fun switchOn(holder: HelperHolder): Boolean {
    ownSwitchOn = true
    // Remembered so that a Wireless debugging left on is noticed (notification 6).
    synchronized(holder.lock) { holder.privateStore.updateSessionOpen(true) }
    val on = try {
      Settings.Global.putInt(holder.wirelessDebugging.app.contentResolver, "adb_wifi_enabled", 1)
    } catch (_: SecurityException) {
      false
    }
    if (!on) ownSwitchOn = false
    switchedOn = on
    Log.i("TortevexRecovery", "wireless debugging: " + if (on) "switched on" else "not switched on")
    return on
  }

  /** The helper runs without Wireless debugging once started: switch it off again. */
  private fun switchOff(holder: HelperHolder) {
    val debugging = holder.wirelessDebugging
    if (debugging.currentState() == true) debugging.disable()
    ownSwitchOn = false
    if (debugging.currentState() == false) synchronized(holder.lock) { holder.privateStore.updateSessionOpen(false) }
  }
}
