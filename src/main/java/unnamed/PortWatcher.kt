package unnamed

import android.util.Log
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Keeps the adbd ports ([name]: "connect" or "pairing") that [flow] finds, newest last. */
class PortWatcher(@JvmField val scope: CoroutineScope, @JvmField val name: String, @JvmField val flow: NetworkFlow) : NetworkListener {
  private val found = MutableStateFlow<List<Int>>(emptyList())
  val ports: StateFlow<List<Int>> = found.asStateFlow()

  private var job: Job = watch()

  private fun watch(): Job =
    scope.launch {
      try {
        flow.ports().collect { found.value = it }
      } catch (e: IOException) {
        Log.w("TortevexAdb", "$name discovery: ${e.message}")
      }
    }

  /** Forgets the ports found so far and discovers again. */
  fun reset() {
    synchronized(this) {
      job.cancel()
      found.value = emptyList()
      job = watch()
    }
  }

  /** The network changed: ports found on the old one may be gone. */
  override fun notifyChanged() = reset()
}
