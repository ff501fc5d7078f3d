package unnamed

/** The outcome of [HelperHolder.startHelper]. */
sealed interface HelperStart

data object HelperStarted : HelperStart

/** The helper did not start; [code] is the last-error code shown to the person. */
data class HelperNotStarted(val code: String) : HelperStart
