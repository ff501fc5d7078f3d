package unnamed

/** One task as the status screen lists it (GET tasks; Validators.readGoal reads it). */
class StatusItem {
    @JvmField var id: String = ""
    @JvmField var status: StatusKind = StatusKind.QUEUED
    /** The goal as sent. */
    @JvmField var text: String = ""
    /** A skill the service's operator started (kind "skill"), not a goal the person sent. */
    @JvmField var startedByOperator: Boolean = false
    /** When it finished (finished_at), epoch ms. */
    @JvmField var updatedAt: Long? = null
    @JvmField var createdAt: Long = 0
    /** What it came to (result). */
    @JvmField var result: String? = null

    override fun toString(): String = "StatusItem($id, ${status.value}, $text)"
}

/**
 * The task the status screen follows: the one being worked on, else the oldest one still waiting
 * (the list comes newest first); null when none is active.
 */
fun List<StatusItem>.selectPrimary(): StatusItem? =
    firstOrNull { it.status == StatusKind.RUNNING || it.status == StatusKind.NEEDS_YOU }
        ?: lastOrNull { it.status.isActive() }
