package unnamed

// What the task screen shows, as the sync (StatusSync) keeps it.
// TaskStatusFormatter.buildTaskListState turns a SyncState into a StatusState.

/** One line of a task's timeline: what the agent did ([text]), when (epoch ms) and in which state. */
data class MessageBody(@JvmField var text: String, @JvmField var at: Long = 0, @JvmField var state: StatusKind? = null) {
    /** Filled field by field (ConverterLambda kind 23). */
    constructor() : this("")
}

/** Why a task stopped or what it needs from the person (reason {code, message}). */
data class ErrorInfo(@JvmField var text: String, @JvmField var code: String = "") {
    /** Filled field by field (ConverterLambda kind 23). */
    constructor() : this("")
}

/** The sync's view of the backend: [tasks] is null until the first list arrives. */
data class SyncState(
    @JvmField val current: CurrentItem? = null,
    @JvmField val tasks: List<StatusItem>? = null,
    @JvmField val linkStatus: LinkStatus = LinkStatus.UNKNOWN,
    @JvmField val settings: SettingsState? = null,
    /** The task asked for by key (a notification, the list) in full, and whether the backend has none. */
    @JvmField val detail: CurrentItem? = null,
    @JvmField val detailMissing: Boolean = false,
)

/** The backend's settings for this phone (GET/PUT settings). */
class SettingsState {
    /** The service takes new tasks ("goals"). */
    @JvmField var acceptingTasks: Boolean = true
    /** Kinds of tasks switched off. */
    @JvmField var kindsOff: Set<SwitchKind> = emptySet()
    /** Kinds this phone is offered. */
    @JvmField var kinds: List<SwitchKind> = emptyList()
}

/** A kind of task that can be switched off ([key] is the wire name). */
enum class SwitchKind(@JvmField val key: String) {
    MESSAGES("messages"),
    CALLS("calls"),
    CALENDAR("calendar"),
    SHOPPING("shopping"),
    TRAVEL("travel"),
    ;

    companion object {
        @JvmField
        val all: List<SwitchKind> = entries
    }
}

/** The switches screen: what the backend holds, the kinds shown off, a write under way, a message. */
data class SwitchState(
    @JvmField val settings: SettingsState? = null,
    @JvmField val kinds: Set<SwitchKind> = emptySet(),
    @JvmField val busy: Boolean = false,
    @JvmField val message: String? = null,
    @JvmField val item: SwitchKind? = null,
)
