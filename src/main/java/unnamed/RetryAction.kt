package unnamed

/** The action [retryDelay] runs after its wait. */
fun interface RetryAction {
    fun execute(arg: Any?): Any?
}
