// Stands in for the body of androidx.collection MutableSetWrapper.iterator(): a sequence block that yields each
// element of the set in slot order and records its slot in the iterator first.
package unnamed

import kotlin.coroutines.Continuation

class SetIteratorBody(
    @JvmField val wrapper: ObscureSetWrapper,
    @JvmField val iterator: ScatterSetIterator,
    completion: Continuation<*>?,
) : (SequenceScope<Any?>, Continuation<Unit>) -> Any? {
    private val body: suspend SequenceScope<Any?>.() -> Unit = {
        val set = wrapper.readMap
        for (slot in set.keys.indices) {
            // A metadata byte below 0x80 marks a full slot.
            if ((set.metadata[slot shr 3] shr ((slot and 7) shl 3)) and 0xFF < 0x80) {
                iterator.index = slot
                yield(set.keys[slot])
            }
        }
    }

    /** Runs the block as the sequence builder's coroutine (kotlin.sequences.iterator calls it that way). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: SequenceScope<Any?>, continuation: Continuation<Unit>): Any? =
        (body as (SequenceScope<Any?>, Continuation<Unit>) -> Any?).invoke(scope, continuation)
}
