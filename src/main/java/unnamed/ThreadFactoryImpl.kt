package unnamed

import java.util.concurrent.ThreadFactory

/** Daemon threads for the link's timers ([kind] 2). */
class ThreadFactoryImpl(@JvmField val kind: Int) : ThreadFactory {
  override fun newThread(r: Runnable): Thread = Thread(r, "app-link-timer").apply { isDaemon = true }
}
