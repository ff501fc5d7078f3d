package unnamed

/** The answer to a new task (POST tasks). */
data class QueuedTask(@JvmField var id: String, @JvmField var status: StatusKind) {
    /** Filled field by field (ConverterLambda kind 26). */
    constructor() : this("", StatusKind.QUEUED)
}

/** The answer to a stop (POST tasks/{id}/cancel). */
data class TaskCancelled(@JvmField var id: String, @JvmField var state: StatusKind, @JvmField var cancelRequested: Boolean) {
    /** Filled field by field (ConverterLambda kind 24). */
    constructor() : this("", StatusKind.QUEUED, false)
}

/** A task that reached a state the person hears about (notification 10). */
data class StatusEvent(
    @JvmField val taskId: String,
    @JvmField val status: StatusKind,
    @JvmField val title: String?,
    @JvmField val answer: String?,
)
