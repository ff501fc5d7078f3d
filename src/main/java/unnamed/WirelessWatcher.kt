package unnamed

import ai.tortevex.agent.TortevexApp
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import kotlinx.coroutines.launch

/**
 * Watches Settings.Global adb_wifi_enabled. When Wireless debugging is switched on (by the person,
 * not by a reconnect of the app's own), a linked install runs recovery with [RecoveryTrigger.SWITCHED_ON]
 * and, when the helper is back, starts what runs with it (LinkStarter).
 */
class WirelessWatcher(private val app: TortevexApp) : ContentObserver(Handler(Looper.getMainLooper())) {
  private var wasOn = app.wirelessDebugging.currentState() == true

  fun register() {
    app.contentResolver.registerContentObserver(Settings.Global.getUriFor("adb_wifi_enabled"), false, this)
  }

  override fun onChange(selfChange: Boolean) {
    val on = app.wirelessDebugging.currentState() == true
    val switchedOn = on && !wasOn
    wasOn = on
    if (!switchedOn) return
    val helper = app.helper
    if (helper != null && helper.ownSwitchOn) {
      helper.ownSwitchOn = false
      return
    }
    if (!app.store.isLinked()) return
    app.scope.launch { LinkStarter.startIfRunning(app, app.recovery.recover(RecoveryTrigger.SWITCHED_ON)) }
  }
}
