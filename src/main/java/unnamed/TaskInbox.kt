package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The task the app was last opened for (extra `ai.tortevex.agent.extra.TASK` of MainActivity's
 * intent, for example from a task notification); null when it was opened without one. A task
 * asked for becomes the task list's current key, so its details are fetched.
 */
class TaskInbox {
    private val requested = MutableStateFlow<String?>(null)
    val requestedTask: StateFlow<String?> = requested.asStateFlow()

    fun submit(taskId: String?) {
        requested.value = taskId
        if (taskId != null && Validators.isValidId(taskId)) {
            AgentCore.instance?.takeIf { it.isSignedIn() }?.actionQueue?.setCurrentKey(taskId)
        }
    }

    companion object {
        @JvmField
        val instance = TaskInbox()
    }
}
