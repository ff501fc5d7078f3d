/*
 * Builds the status dialog's text from two parts: a sentence on the helper's state, then, unless
 * the link status needs no remark, a sentence on the service.
 */
package unnamed

import ai.tortevex.agent.TortevexApp
import android.app.Activity

/** The one-paragraph status the status dialog shows. */
object StatusFormatter {
  @JvmStatic
  fun format(activity: Activity, app: TortevexApp, link: LinkStatus): String {
    // Paused is checked first, so a paused app with a live link still reads as paused.
    val helper = when {
      app.pauseState.paused.value -> "Tortevex is paused."
      app.controller.link != null -> "Tortevex is running."
      else -> "Tortevex's helper is not running."
    }
    val service = when (link) {
      LinkStatus.UNKNOWN, LinkStatus.OK -> null
      LinkStatus.OFFLINE -> "Tortevex's service cannot be reached."
      LinkStatus.NOT_LINKED -> "This phone is not linked to Tortevex."
      LinkStatus.BUSY, LinkStatus.HELD_BACK -> "Tortevex is checking less often for a minute."
      LinkStatus.FAILING -> "Tortevex's service is not answering properly."
    }
    return if (service == null) helper else "$helper $service"
  }
}
