/*
 * Runs one deferred discovery step: after a fixed pause it hands the captured flags, counters,
 * collections, poller, sink and start timestamp to DiscoveryHelper.resolveNext.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class DelayedSync(
    private val lock: AdbWifiObserver,
    private val first: Ref.BooleanRef,
    private val second: Ref.BooleanRef,
    private val map: HashMap<Any, Any>,
    private val list: ArrayList<Any>,
    private val statusPoller: StatusPoller,
    private val syncContext: ServiceSink,
    private val firstCounter: Ref.IntRef,
    private val timestamp: Long,
    private val secondCounter: Ref.IntRef,
) {
    suspend operator fun invoke() {
        // Waits a second, then syncs while holding the observer's lock.
        delay(1000L)
        // The same observer is both the monitor and an argument, so this step excludes other code
        // locking on it; refs and collections are passed by reference, so the caller sees any
        // changes.
        synchronized(lock) {
            DiscoveryHelper.resolveNext(
                first,
                second,
                map,
                lock,
                list,
                statusPoller,
                syncContext,
                firstCounter,
                timestamp,
                secondCounter,
            )
        }
    }
}
