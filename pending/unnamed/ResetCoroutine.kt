package unnamed

object ResetCoroutine {

    suspend fun reset(collector: Collector, relay: RelayLink?) {
        // The empty action also covers a relay that has no stream.
        val act: SuspendAction = relay?.eventStream ?: EmptyAction.instance
        act.execute(collector)
    }
}
