package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** How many of the app's foreground services run now. */
object ActiveServices {
  @JvmField
  val count = AtomicInteger(0)
}
