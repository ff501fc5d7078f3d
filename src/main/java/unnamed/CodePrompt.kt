package unnamed

import ai.tortevex.agent.TortevexApp
import android.app.Notification
import android.app.NotificationManager

/** The "Enter code" pairing notification (id 1); [posted] is the one now shown, if any. */
class CodePrompt(@JvmField val app: TortevexApp, @Volatile @JvmField var posted: Notification?) {
  /** Shows [state] in the pairing notification, replacing what it showed before. */
  fun show(state: VerifyResult) {
    ValueTag.notifyPairingState(app, state)
    posted = app.getSystemService(NotificationManager::class.java)!!.activeNotifications.firstOrNull { it.id == 1 }?.notification
  }

  /** Takes the pairing notification away. */
  fun cancel() {
    app.getSystemService(NotificationManager::class.java)!!.cancel(1)
    posted = null
  }
}
