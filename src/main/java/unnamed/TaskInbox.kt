package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The task the app was last opened for (extra `ai.tortevex.agent.extra.TASK` of MainActivity's
 * intent, for example from a task notification); null when it was opened without one.
 */
class TaskInbox {
    private val requested = MutableStateFlow<String?>(null)
    val requestedTask: StateFlow<String?> = requested.asStateFlow()

    fun submit(taskId: String?) {
        requested.value = taskId
    }

    companion object {
        @JvmField
        val instance = TaskInbox()
    }
}
