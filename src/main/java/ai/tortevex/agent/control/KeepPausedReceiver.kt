package ai.tortevex.agent.control

import ai.tortevex.agent.TortevexApp
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch
import unnamed.keepPausedStep

/** "Keep paused" (KEEP_PAUSED) keeps Tortevex paused; any other action it gets resumes it. */
class KeepPausedReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val app = context.applicationContext as TortevexApp
    val result = goAsync()
    app.scope.launch { keepPausedStep(result, intent, app) }
  }

  companion object {
    const val ACTION_KEEP_PAUSED = "ai.tortevex.agent.action.KEEP_PAUSED"
  }
}
