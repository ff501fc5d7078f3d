package unnamed

import ai.tortevex.agent.TortevexApp
import android.util.Log

/** Runs once the helper is up: shows the status notification with its Pause button. */
object LinkStarter {
  @JvmStatic
  fun start(app: TortevexApp) {
    if (app.controller.link != null) StatusNotice.show(app, app.store.isPaused())
    // The link service (ai.tortevex.agent.link.LinkService) comes with the backend work.
    Log.i("TortevexLink", "link: no link service in this build")
  }
}
