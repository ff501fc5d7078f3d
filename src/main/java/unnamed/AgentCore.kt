package unnamed

import ai.tortevex.agent.TortevexApp
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The agent's core for one app: enrolment (device token) and queued work.
 * Skeleton with the members unlink uses; the sync and queue work come later.
 */
class AgentCore private constructor(@JvmField val app: TortevexApp) {
    @JvmField
    val enrolment = Enrolment(TokenStore(File(app.filesDir, "device-token")))

    @JvmField
    val actionQueue = ActionQueue()

    @JvmField
    val sync = Sync()

    /** Stops the core's running work. */
    fun stop() {}

    class Enrolment(@JvmField val tokenStore: TokenStore) {
        @JvmField
        val enrolled = MutableStateFlow(false)

        @JvmField
        val verified = MutableStateFlow(false)
    }

    /** The device token in memory and the file that keeps it. */
    class TokenStore(@JvmField val file: File) {
        @Volatile
        @JvmField
        var value: String? = null
    }

    /** Work queued for the backend. */
    class ActionQueue {
        fun clear() {}
    }

    /** Sends what is waiting to the backend. */
    class Sync {
        fun flush() {}
    }

    companion object {
        @Volatile
        private var instance: AgentCore? = null

        @JvmStatic
        fun get(app: TortevexApp): AgentCore =
            instance ?: synchronized(this) {
                instance ?: AgentCore(app).also { instance = it }
            }
    }
}
