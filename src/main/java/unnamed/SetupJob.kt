/*
 * SetupService's coroutine body: restores the app's state, then, whether that succeeds, throws or
 * is cancelled, ends the service's run, drops its foreground notification and stops it.
 */
package unnamed

import ai.tortevex.agent.TortevexApp
import ai.tortevex.agent.control.SetupService
import android.app.Service
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** SetupService's work: brings the helper back, then stops the service ([startId]). */
class SetupJob(
  @JvmField val app: TortevexApp,
  @JvmField val service: Service,
  @JvmField val startId: Int,
  completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      app.restoreState()
    } finally {
      (service as SetupService).stopRunning()
      service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
      // Stops only if no newer start request has arrived for the service.
      service.stopSelf(startId)
    }
  }
}
