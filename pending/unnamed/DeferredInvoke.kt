package unnamed

class DeferredInvoke(
    private val handle: Handle,
    private val mode: Byte,
) {
    /**
     * Suspends until the handle completes, then returns its result.
     */
    suspend operator fun invoke(): Any? {
        return handle.await()
    }
}
