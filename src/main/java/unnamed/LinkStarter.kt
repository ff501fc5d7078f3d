package unnamed

import ai.tortevex.agent.TortevexApp
import android.util.Log

/** Starts the app's link to its backend once the helper runs. */
object LinkStarter {
  @JvmStatic
  fun start(app: TortevexApp) {
    // The link service (ai.tortevex.agent.link.LinkService) comes with the backend work.
    Log.i("TortevexLink", "link: no link service in this build")
  }
}
