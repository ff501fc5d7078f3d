package unnamed

/** The task the status screen shows in full (GET tasks/{id}). */
data class CurrentItem(
    @JvmField var item: StatusItem,
    /** A stop was asked for (cancel_requested). */
    @JvmField var stopping: Boolean,
    /** Its timeline. */
    @JvmField var messages: List<MessageBody>,
    @JvmField var error: ErrorInfo?,
    @JvmField var startedAt: Long? = null,
    @JvmField var screenTaps: Long = 0,
) {
    /** Filled field by field (ConverterLambda kind 23). */
    constructor() : this(StatusItem(), false, emptyList(), null)
}
