package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** One stop under way: when it began, whether the backend took it and whether it confirmed it. */
class CancelAttempt(@JvmField val startedAt: Long) {
    @Volatile
    @JvmField
    var cancelAccepted = false

    @Volatile
    @JvmField
    var confirmed = false
}

/** What one poll of a stop came to. */
enum class CancelOutcome { ENDED, WAITING, GOING }

/** A stop as the person sees it: being asked for, confirmed, or the service not reached (30 s). */
enum class CancellationStatus { ASKING, CONFIRMED, NOT_REACHED }

/** A task to stop and the stops already pending. */
class TaskRegistration(@JvmField val current: StopTasksState?, @JvmField val taskId: String)

/** The stops still to be seen through, kept in prefs "tortevex" (stop_tasks, stop_pause_id). */
class TaskCancelStore(@JvmField val prefs: HelperPrefs) {
    @JvmField
    val pending = MutableStateFlow(prefs.getStopTasks())

    fun save(state: StopTasksState?) {
        prefs.applyPauseState(false) { state ?: StopTasksState().apply { tasks = emptySet<String>() } }
        pending.value = state
    }
}

/**
 * Tortevex pauses itself while it stops a task, so the agent takes no next step meanwhile; the
 * pause ends when the last stop is through. A pause the person made is left to the person.
 */
class StopPauses(@JvmField val prefs: HelperPrefs, @JvmField val store: TaskCancelStore) {
    /** Adds the task to the pending stops (pausing when not paused yet) and returns them. */
    fun register(registration: TaskRegistration): StopTasksState {
        val current = registration.current
        val updated = prefs.applyPauseState(!prefs.isPaused()) { nextPauseId: Long? ->
            StopTasksState().apply {
                tasks = (current?.tasks ?: emptySet<String>()) + registration.taskId
                pauseId = current?.pauseId ?: nextPauseId
            }
        }
        store.pending.value = updated
        return updated
    }

    /** Ends the pause [pauseId] when it is still the one in force. */
    fun cancel(pauseId: Long) {
        if (prefs.isPaused() && prefs.pauseId == pauseId) prefs.setPaused(false)
    }
}

/** Tells the task list that a stop went through, so it shows the task's last state. */
class FailureNotifier(@JvmField val sync: StatusSync) {
    fun taskCancelled(taskId: String) {
        sync.dirty = true
        sync.ticker.trySend(Unit)
    }

    class DelayProvider(@JvmField val timers: StopPauses)
}
