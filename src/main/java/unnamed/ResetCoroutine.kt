/*
 * Pipes the relay's event strings into the collector; with a null relay an empty flow is collected
 * and nothing is emitted.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow

object ResetCoroutine {

    suspend fun reset(collector: FlowCollector<String>, relay: RelayLink?) {
        val act: Flow<String> = relay?.eventStream ?: emptyFlow()
        act.collect(collector)
    }
}
