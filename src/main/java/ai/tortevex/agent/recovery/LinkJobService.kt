package ai.tortevex.agent.recovery

import ai.tortevex.agent.TortevexApp
import android.app.job.JobParameters
import android.app.job.JobService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.LinkStarter
import unnamed.RecoveryTrigger

/** Job 9 (every 15 minutes): checks that the helper runs and brings it back if not. */
class LinkJobService : JobService() {
  @Volatile
  private var running: Job? = null

  override fun onStartJob(params: JobParameters): Boolean {
    val app = application as TortevexApp
    running = app.scope.launch {
      try {
        LinkStarter.startIfRunning(app, app.recovery.recover(RecoveryTrigger.CHECK))
      } finally {
        jobFinished(params, false)
      }
    }
    return true
  }

  override fun onStopJob(params: JobParameters): Boolean {
    running?.cancel()
    // The job is periodic, so the next period runs the check again.
    return false
  }
}
