/*
 * A conflated, coroutine-collectable state holder. Writers go through updateState under a lock,
 * and each collector owns a pooled slot whose AtomicReference holds null, NONE, PENDING or a
 * suspended continuation. execute takes a slot and emits the current value whenever it differs
 * from the last one emitted. It then parks on the slot until updateState marks it PENDING or
 * resumes its continuation, and finally releases the slot. Null is stored as
 * FlowMarkers.NULL_VALUE so that a null expectedState can mean an unconditional write.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

class MutableStateFlow(value: Any?) : ObjectPool<StateSlot>(),
    SuspendAction,
    StateReader,
    CancellableSource,
    Snapshotable {

    /**
     * The current value, with null boxed as NULL_VALUE; it is written only inside
     * synchronized(this) in updateState.
     */
    private val _state = atomic(value)
    /**
     * Even while no writer is walking the slots and odd while one is. Example: at 4, writer A sets
     * 5 and walks; writer B then sets 7 and returns; A later sees 7 instead of 5, walks again, and
     * ends at 8.
     */
    var sequence = 0

    /**
     * Unboxes NULL_VALUE back to null for callers.
     */
    override fun getValue(): Any? = _state.value.let { if (it === FlowMarkers.NULL_VALUE) null else it }

    /**
     * Both arguments are boxed, so compareAndSet(null, x) means "expect null" rather than the
     * unconditional write that setValue makes.
     */
    fun compareAndSet(expect: Any?, update: Any?): Boolean =
        updateState(expect ?: FlowMarkers.NULL_VALUE, update ?: FlowMarkers.NULL_VALUE)

    override suspend fun emit(value: Any?) {
        setValue(value)
    }

    fun setValue(it: Any?) {
        // A null expectedState makes updateState skip the comparison, so this write always applies
        // unless the value is equal.
        updateState(null, it ?: FlowMarkers.NULL_VALUE);
    }

    // Returns itself when the requested buffering changes nothing for a conflated state.
    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): SuspendAction =
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) this else FlowFusion.fuse(
            this,
            context,
            capacity,
            onBufferOverflow
        )


    /**
     * A slot starts with a null state, which updateState treats as an unused slot and skips.
     */
    override fun createItem(): StateSlot {
        val slot = StateSlot()
        slot.state = AtomicReference(null)
        return slot
    }

    override fun createArray(): Array<StateSlot?> = arrayOfNulls(2)

    override suspend fun execute(collector: FlowCollector<Any?>) {
        // The slot is taken before the first read, so an update arriving after that read still
        // marks it PENDING.
        val slot = acquireItem()
        try {
            val collectorJob = coroutineContext[Job]
            // prev starts null and stored values are never null, so the first round always emits.
            var prev: Any? = null
            while (true) {
                val newState = _state.value
                // The cancellation check runs each round, so a cancelled collector stops even if
                // updates keep arriving.
                if (collectorJob != null && !collectorJob.isActive) throw collectorJob.getCancellationException()
                // Collect on each update. Skip an equal element like Channel.CONFLATED.
                if (prev == null || prev != newState) {
                    collector.emit(if (newState === FlowMarkers.NULL_VALUE) null else newState)
                    prev = newState
                }
                // Suspend until the next update unless one is already pending.
                if (slot.state.getAndSet(SlotMarkers.NONE)!! !== SlotMarkers.PENDING) {
                    // The CAS from NONE fails when updateState has set PENDING since the
                    // getAndSet, and the continuation is then resumed at once so the update is not
                    // lost.
                    suspendCancellableCoroutine<Unit> { cont ->
                        if (!slot.state.compareAndSet(SlotMarkers.NONE, cont)) cont.resume(Unit)
                    }
                }
            }
        } finally {
            // Runs on cancellation or when emit throws, returning the slot to the pool.
            releaseItem(slot)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun updateState(expectedState: Any?, newState: Any?): Boolean {
        var curSequence: Int
        var curSlots: Array<StateSlot?>?
        synchronized(this) {
            val oldState = _state.value
            // Equality uses equals, so an equal new value returns true without notifying anyone.
            if (expectedState != null && oldState != expectedState) return false
            if (oldState == newState) return true
            _state.value = newState
            // Moving from even to odd claims the notifying role for this caller.
            curSequence = sequence
            // An odd sequence means another caller is already notifying the slots.
            if (curSequence and 1 == 0) {
                curSequence++
                sequence = curSequence
            } else {
                // Adding 2 keeps the parity odd and tells the current walker that the value
                // changed under it.
                sequence = curSequence + 2
                return true
            }
            // The slot array is read under the lock and walked outside it.
            curSlots = items
        }
        while (true) {
            val slots = curSlots
            if (slots != null) {
                for (slot in slots) {
                    if (slot == null) continue
                    val slotState = slot.state
                    while (true) {
                        // A null state means a free slot.
                        val current = slotState.get() ?: break
                        if (current === SlotMarkers.PENDING) break
                        if (current === SlotMarkers.NONE) {
                            // NONE becomes PENDING so the collector sees the update before it
                            // suspends; if the CAS loses, the loop rereads the state.
                            if (slotState.compareAndSet(current, SlotMarkers.PENDING)) break
                        } else if (slotState.compareAndSet(current, SlotMarkers.NONE)) {
                            (current as CancellableContinuation<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            synchronized(this) {
                // An unchanged sequence means no write happened during the walk, so making it even
                // ends notification; otherwise the walk repeats with fresh slots.
                if (sequence == curSequence) {
                    sequence = curSequence + 1
                    return true
                }
                curSequence = sequence
                curSlots = items
            }
        }
    }
}
