// Stands in for compose-foundation's `launch { interactionSource.emit(interaction) }` lambdas (Compose is not served here).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Sends [interaction] through [source] (kind 0: hover enter, 1: hover exit). */
class InteractionEmitJob(
    private val source: Key2,
    private val interaction: Any,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.interactions.emit(interaction)
    }
}
