package unnamed

import ai.tortevex.agent.TortevexApp
import ai.tortevex.agent.link.LinkService
import java.util.function.Supplier
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

// The pieces LinkCoroutine (the link service's plumbing) and ServiceStartCoroutine run.

object LongUtils {
    /** Runs [task] on [target]: the task does the collecting. */
    @JvmStatic
    suspend fun collectWith(target: Any?, task: suspend (Any?) -> Unit) = task(target)

    /** Compose observeReads(node, task): runs [task] now (no snapshot observer re-runs it in this stand-in UI). */
    @JvmStatic
    fun scheduleTask(node: ModifierNode, task: () -> Any?) {
        task()
    }

    /** The renderer of [layer]'s graphics layer. */
    @JvmStatic
    fun getRenderer(layer: LayerHost): LayerRenderer = layer.renderer
}

/** Collects [flow] (the core's state) and hands each value to [handler]. */
class StateWatchTask(
    @JvmField val flow: StateFlow<*>,
    @JvmField val handler: LinkHandler,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(target: Any?) {
        flow.collect { handler.invoke(it) }
    }
}

/** Kind 3: the link service's answer to the core's state: it stops once the phone is no longer linked. */
class LinkHandler(@JvmField val kind: Byte) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null

    fun invoke(state: Any?) {
        val core = fourth as AgentCore
        if ((state as SyncState).linkStatus == LinkStatus.NOT_LINKED && !core.isSignedIn()) {
            (first as LinkService).stopSelf()
        }
    }
}

/** Kind 16: the app and its core. */
class AppHandle(@JvmField val kind: Byte) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
}

/** Kind 9: what a relinking acts for (the app handle, the service, the core). */
class RelayRequest(@JvmField val kind: Byte) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
}

/** Kind 4: starts the core's work again while the phone is still linked. */
class ContextValues(@JvmField val kind: Byte) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null

    fun invoke() {
        val core = first as AgentCore
        if (core.isSignedIn()) core.start()
    }
}

object DefaultItems {
    @JvmField
    val list: List<Any?> = emptyList()
}

/** Waits for the core's work ([target], a Job) to end, then runs [action]. */
class RunAfterJob(
    @JvmField val action: ContextValues,
    @JvmField val items: List<Any?>,
    @JvmField val request: RelayRequest,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(target: Any?) {
        (target as Job?)?.join()
        action.invoke()
    }
}

/** The service that keeps the account link: its sync, the pause it can make and the app. */
interface SyncService {
    val sync: AgentCore.Sync
    val pausedFlow: PauseState
    val app: Supplier<TortevexApp>
}

/** Kind 1: reads the scope the service's work runs in. */
class ScopeReader(@JvmField val kind: Byte) : () -> Any? {
    @JvmField var scope: Any? = null
    @JvmField var owner: SyncService? = null

    override fun invoke(): Any? = scope
}

/** Kind 1: flushes the service's sync. */
class SyncFlush(@JvmField val kind: Byte) : () -> Unit {
    @JvmField var owner: SyncService? = null

    override fun invoke() = owner!!.sync.flush()
}

/** Runs blocks in the scope a [ScopeReader] read. */
class ScopeRunner(@JvmField val scope: kotlinx.coroutines.CoroutineScope) {
    fun execute(block: () -> Any?): Job = scope.launch { block() }
}
