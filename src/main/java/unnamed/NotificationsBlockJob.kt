package unnamed

import ai.tortevex.agent.TortevexApp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The send button's job (kind 29): sends the typed task to the backend through the task sync. */
class NotificationsBlockJob(
    @JvmField val app: TortevexApp,
    @JvmField val text: String,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AgentCore.get(app).actionQueue.runSync(text)
    }
}
