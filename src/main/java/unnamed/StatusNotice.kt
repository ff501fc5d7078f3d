/*
 * Posts or removes the ongoing notification with id 4 while the helper runs. show builds it from
 * the paused flag: title, text and a Pause or Resume button that broadcasts to PauseReceiver; when
 * paused and the stored stop-tasks record carries a pause id, it adds a Keep paused button for
 * KeepPausedReceiver. Tapping the body opens MainActivity. cancel removes the same id.
 */
package unnamed

import ai.tortevex.agent.MainActivity
import ai.tortevex.agent.R
import ai.tortevex.agent.TortevexApp
import ai.tortevex.agent.control.KeepPausedReceiver
import ai.tortevex.agent.control.PauseReceiver
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/** The "status" notification while the helper runs, with its Pause (or Resume, and Keep paused) button. */
object StatusNotice {
  const val ID = 4

  fun show(context: Context, paused: Boolean) {
    val action = Intent(context, PauseReceiver::class.java)
      .setAction(if (paused) PauseReceiver.ACTION_RESUME else PauseReceiver.ACTION_PAUSE)
    // Request code ID with FLAG_UPDATE_CURRENT, so a later show replaces the earlier intent's
    // action and the button flips between pause and resume.
    val button = PendingIntent.getBroadcast(context, ID, action, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    val open = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
    val notification = Notification.Builder(context, "status")
      .setSmallIcon(R.drawable.ic_notification)
      .setContentTitle(if (paused) "Tortevex is paused" else "Tortevex is running")
      .setContentText(if (paused) "It does not use your apps until you resume it." else "Its helper runs on this phone.")
      .setContentIntent(open)
      .setOngoing(true)
      .setOnlyAlertOnce(true)
      .addAction(Notification.Action.Builder(null, if (paused) "Resume" else "Pause", button).build())
    // Paused by Tortevex itself while it stops tasks: the person can make that pause their own.
    if (paused && (context.applicationContext as TortevexApp).store.getStopTasks()?.pauseId != null) {
      val keep = Intent(context, KeepPausedReceiver::class.java).setAction(KeepPausedReceiver.ACTION_KEEP_PAUSED)
      notification.addAction(Notification.Action.Builder(null, "Keep paused",
        PendingIntent.getBroadcast(context, ID, keep, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)).build())
    }
    try {
      // Posting again with the same ID updates the shown notification; setOnlyAlertOnce keeps
      // those updates silent.
      context.getSystemService(NotificationManager::class.java)!!.notify(ID, notification.build())
    } catch (e: SecurityException) {
      // Notifications not allowed: the app's screen still shows the state.
    }
  }

  fun cancel(context: Context) {
    // Same ID as show, so this removes that notification.
    context.getSystemService(NotificationManager::class.java)!!.cancel(ID)
  }
}
