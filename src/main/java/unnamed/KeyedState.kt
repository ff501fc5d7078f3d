package unnamed

/** What StateCollector's kind 0 reads: a key and the state whose value goes with it to the predicate. */
interface KeyedState {
    fun key(): Any?
    val state: ReadableState
}
