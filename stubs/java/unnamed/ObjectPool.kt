// Stands in for kotlinx.coroutines' internal AbstractSharedFlow: a pool of collector slots (the real one is internal).
package unnamed

/** One slot of an [ObjectPool]. */
interface PoolItem {
    /** Takes this slot if it is free. */
    fun allocate(): Boolean

    /** Gives this slot back. */
    fun free()
}

abstract class ObjectPool<S : PoolItem> {
    /** The slots made so far, or null before the first collector. */
    var items: Array<S?>? = null
        private set

    protected abstract fun createItem(): S

    protected abstract fun createArray(): Array<S?>

    /** A free slot, made or reused, taken for one collector. */
    fun acquireItem(): S = synchronized(this) {
        var slots = items ?: createArray().also { items = it }
        for (slot in slots) {
            if (slot != null && slot.allocate()) return slot
        }
        var index = slots.indexOfFirst { it == null }
        if (index < 0) {
            index = slots.size
            slots = slots.copyOf(slots.size * 2)
            items = slots
        }
        val slot = createItem()
        slot.allocate()
        slots[index] = slot
        slot
    }

    fun releaseItem(slot: S) {
        synchronized(this) { slot.free() }
    }
}
