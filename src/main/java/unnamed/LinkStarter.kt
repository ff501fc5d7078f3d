package unnamed

import ai.tortevex.agent.TortevexApp
import ai.tortevex.agent.link.LinkService
import android.content.Intent

/** Runs once the helper is up: shows the status notification with its Pause button and starts the account link. */
object LinkStarter {
  @JvmStatic
  fun start(app: TortevexApp) {
    if (app.controller.link != null) StatusNotice.show(app, app.store.isPaused())
    // The account link's sync runs in LinkService; it stops itself while this phone is not linked.
    app.startService(Intent(app, LinkService::class.java))
  }

  /** After a recovery: a helper that runs (brought back, or already answering) gets what runs with it. */
  @JvmStatic
  fun startIfRunning(app: TortevexApp, result: RecoveryResult) {
    if (result == RecoveryResult.Reconnected || result == RecoveryResult.Recovered) start(app)
  }
}
