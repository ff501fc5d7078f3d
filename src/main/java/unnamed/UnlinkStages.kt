package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

/** One numbered unlink stage as the suspend block [UnlinkController.runStep] runs. */
class UnlinkStep(
  @JvmField val holder: UnlinkController,
  completion: Continuation<*>?,
  @JvmField val step: Int,
) : suspend () -> Unit {
  override suspend fun invoke() {
    unlinkStep(holder, step.toByte())
  }
}

/**
 * The "confirm off" stage: Wireless debugging must read off now. When it does not, the app tries
 * once more itself; "unlink_left_wd_on" records whether it stayed on (the past-unlink notice
 * then asks the person to switch it off).
 */
class ConfirmOffStep(@JvmField val unlinker: UnlinkController, completion: Continuation<*>?) : suspend () -> Unit {
  override suspend fun invoke() {
    val debugging = unlinker.adbSettingsController
    var on = debugging.currentState()
    if (on != false) {
      debugging.disable()
      on = debugging.currentState()
    }
    unlinker.store.prefs.edit().putBoolean("unlink_left_wd_on", on != false).commit()
    if (on != false) Log.w("TortevexUnlink", "unlink: Wireless debugging is still on")
  }
}

/**
 * The "adb settings" stage: the helper gives the recorded adb settings back after it stopped;
 * this waits (its caller bounds the wait) until none of them still holds Tortevex's value.
 */
internal suspend fun timedUnlinkStep(holder: UnlinkController, step: Int) {
  val settings = holder.adbSettingsController.app.adbSettings
  while (settings.entries().any { it.tortevexValue != it.originalValue && settings.resolver.readGlobalSetting(it.name) == it.tortevexValue }) {
    delay(200)
  }
}

/** The "delete" stage: tells the service that this phone unlinks, so it drops the phone's token. */
internal suspend fun gatewayUnlinkStep(holder: UnlinkController, step: Int) {
  val result = holder.adbSettingsController.resolveStore().client.unlinkDevice()
  if (result !is SyncSuccess) Log.w("TortevexUnlink", "unlink: the service did not confirm ($result)")
}
