package unnamed

import ai.tortevex.agent.TortevexApp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Work the app starts in the background, one [kind] each. */
class StartupWork(
  @JvmField val app: TortevexApp,
  completion: Continuation<*>?,
  @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    when (kind) {
      // At process start a phone that finished setup brings its helper back, without a tap; not while an unlink left
      // unfinished is to be resumed (onCreate may not have marked it running yet when this runs).
      2 -> if (app.store.setupComplete && app.store.prefs.getString("unlinking", null) == null) app.requestSetupService(false)
      else -> throw IllegalArgumentException("StartupWork kind $kind")
    }
  }
}
