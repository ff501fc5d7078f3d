package ai.tortevex.agent.control

import ai.tortevex.agent.TortevexApp
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.launch

/** The status notification's Pause and Resume buttons. */
class PauseReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val app = context.applicationContext as TortevexApp
    val pause = when (intent.action) {
      ACTION_PAUSE -> true
      ACTION_RESUME -> false
      else -> return
    }
    val result = goAsync()
    app.scope.launch {
      try {
        if (pause) app.pauseState.pause() else app.pauseState.resume()
      } catch (e: Exception) {
        Log.w("TortevexControl", "pause: not applied (${e.javaClass.simpleName})")
      } finally {
        result?.finish()
      }
    }
  }

  companion object {
    const val ACTION_PAUSE = "ai.tortevex.agent.action.PAUSE"
    const val ACTION_RESUME = "ai.tortevex.agent.action.RESUME"
  }
}
