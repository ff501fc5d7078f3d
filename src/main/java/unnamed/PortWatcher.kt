package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Keeps the adbd ports ([name]: "connect" or "pairing") that [flow] finds. */
class PortWatcher(@JvmField val scope: CoroutineScope, @JvmField val name: String, @JvmField val flow: NetworkFlow) {
  private val found = MutableStateFlow<List<Int>>(emptyList())
  val ports: StateFlow<List<Int>> = found.asStateFlow()

  /** Forgets the ports found so far. */
  fun reset() {
    found.value = emptyList()
  }
}
