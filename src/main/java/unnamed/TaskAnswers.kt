package unnamed

/** The answer to a new task (POST tasks). */
data class QueuedTask(@JvmField val id: String, @JvmField val status: StatusKind)

/** The answer to a stop (POST tasks/{id}/cancel). */
data class TaskCancelled(@JvmField val id: String, @JvmField val state: StatusKind, @JvmField val cancelRequested: Boolean)

/** A task that reached a state the person hears about (notification 10). */
data class StatusEvent(
    @JvmField val taskId: String,
    @JvmField val status: StatusKind,
    @JvmField val title: String?,
    @JvmField val answer: String?,
)
