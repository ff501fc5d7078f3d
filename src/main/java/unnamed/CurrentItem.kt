package unnamed

/** The task the status screen shows in full (GET tasks/{id}). */
data class CurrentItem(
    @JvmField val item: StatusItem,
    /** A stop was asked for (cancel_requested). */
    @JvmField val stopping: Boolean,
    /** Its timeline. */
    @JvmField val messages: List<MessageBody>,
    @JvmField val error: ErrorInfo?,
    @JvmField val startedAt: Long? = null,
    @JvmField val screenTaps: Long = 0,
)
