package unnamed

import ai.tortevex.agent.TortevexApp
import android.content.Context
import android.provider.Settings
import java.io.File

/** The app's small callbacks that read the app, one [kind] each. */
class AppCallback<out T>(@JvmField val kind: Int, @JvmField val app: TortevexApp) : () -> T {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): T =
    when (kind) {
      // "needs you" for PAIRING: records this loss; true when another one is under a day old.
      5 -> pairingLostAgain()
      // PinVerifier: where the pairing port is found.
      6 -> app.pairingPorts
      // PinVerifier: after pairing, the helper is started at once (the person is at the phone).
      7 -> app.requestSetupService(true)
      // The boot count: elapsed-time stamps are comparable only within one boot.
      8 -> Settings.Global.getInt(app.contentResolver, Settings.Global.BOOT_COUNT, 0)
      // AdbConnector: Tortevex's adb key file.
      9 -> File(app.filesDir, "adbkey.pk8")
      // HelperHolder: objects the app creates after it.
      10 -> app.pauseState
      11 -> app.settings
      12 -> app.recovery
      13 -> app.unlink
      // PauseState: the helper it pauses and resumes.
      14 -> app.helperLink()
      // RecoveryManager.pairingDone
      15 -> app.store.isPaired()
      // RecoveryManager.wirelessOn: an unlink is taking the phone down, so nothing may restart it.
      16 -> app.unlink.unlinkingFlow.value
      // RecoveryManager.hasPairingKey
      17 -> File(app.filesDir, "adbkey.pk8").exists()
      // RecoveryManager.isPaused
      18 -> app.store.isPaused()
      // RecoveryManager.autoOffAllowed: not while the person is pairing, so Wireless debugging stays on.
      19 -> !app.pairing.awaitingCode
      else -> throw IllegalArgumentException("AppCallback kind $kind")
    } as T

  private fun pairingLostAgain(): Boolean {
    val prefs = app.getSharedPreferences("tortevex-recovery", Context.MODE_PRIVATE)
    val history = PairingCertificateManager(ReplyStore(1, prefs), StaticAction<Long>(20), AppCallback<Int>(8, app), 21)
    val recent = history.recentPairingLosses()
    prefs.edit().putString("pairing_lost_at", (recent + history.currentStamp()).joinToString(",")).commit()
    return recent.isNotEmpty()
  }
}
