// Stands in for kotlinx.coroutines' internal StateFlowSlot (the real one is internal).
package unnamed

import java.util.concurrent.atomic.AtomicReference

/** A collector's slot: null when free, else NONE, PENDING or the parked continuation. */
class StateSlot : PoolItem {
    lateinit var state: AtomicReference<Any?>

    override fun allocate(): Boolean {
        if (state.get() != null) return false
        state.set(SlotMarkers.NONE)
        return true
    }

    override fun free() {
        state.set(null)
    }
}
