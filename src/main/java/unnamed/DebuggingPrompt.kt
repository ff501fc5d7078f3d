package unnamed

import ai.tortevex.agent.MainActivity
import ai.tortevex.agent.R
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Notification 6: an adb session was left open and Wireless debugging may still be on, so the
 * person is asked to turn it off (Tortevex cannot, or could not confirm it).
 */
object DebuggingPrompt {
  @JvmStatic
  fun post(context: Context) {
    val open = PendingIntent.getActivity(
      context,
      6,
      Intent(context, MainActivity::class.java),
      PendingIntent.FLAG_IMMUTABLE,
    )
    val text = "Tortevex no longer needs Wireless debugging. Turn it off in Developer options."
    val notification = Notification.Builder(context, "pairing")
      .setSmallIcon(R.drawable.ic_notification)
      .setContentTitle("Turn off Wireless debugging")
      .setContentText(text)
      .setStyle(Notification.BigTextStyle().bigText(text))
      .setContentIntent(open)
      .setOnlyAlertOnce(true)
      .build()
    try {
      context.getSystemService(NotificationManager::class.java)!!.notify(6, notification)
    } catch (_: SecurityException) {
      // Posting is refused without the notification permission.
    }
  }
}
