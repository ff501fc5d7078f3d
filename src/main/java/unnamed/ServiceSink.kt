package unnamed

import kotlinx.coroutines.channels.ProducerScope

/** The discovery flow's producer, as its NsdManager callbacks use it. */
class ServiceSink(@JvmField val scope: ProducerScope<List<Int>>) {
  /** Hands the ports found so far to the flow. */
  fun emit(ports: List<Int>) {
    scope.trySend(ports)
  }

  /** Ends the flow with [error]. */
  fun report(error: Throwable) {
    scope.close(error)
  }
}
