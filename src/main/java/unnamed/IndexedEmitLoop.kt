package unnamed

/**
 * Emits every member of [input] in link order and records in [output]
 * the index of the member being emitted.
 */
internal class IndexedEmitLoop(
    private val input: IndexedSource,
    private val output: SetIterator,
) {
    suspend operator fun invoke(collector: Writer) {
        val st = input.state
        val positions = st.positions
        // A start of Int.MAX_VALUE emits nothing.
        var i = st.position
        // Int.MAX_VALUE marks the end of the links.
        while (i != Int.MAX_VALUE) {
            // Bits 31 to 61 of a link hold the index of the next member.
            val next = ((positions[i] shr 31) and 0x7fffffffL).toInt()
            output.current = i
            collector.emit(input.state.items[i])
            i = next
        }
    }
}
