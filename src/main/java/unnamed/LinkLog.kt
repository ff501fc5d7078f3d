package unnamed

import android.util.Log

/** The link server's log, under [tag]. */
class LinkLog(@JvmField val tag: String) {
  fun warn(message: String) {
    Log.w(tag, message)
  }
}
