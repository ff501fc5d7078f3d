// Stands in for compose-foundation DefaultDebugIndication's onAttach lambda (Compose is not served here).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Follows [overlay]'s interactions and keeps its pressed and hovered flags. */
class EnterAction(
    private val overlay: GlowOverlay,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var presses = 0
        var hovers = 0
        overlay.glowModifier.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction -> presses++
                is GateState -> hovers++
                is GateView -> hovers--
            }
            overlay.pressed = presses > 0
            overlay.hovered = hovers > 0
        }
    }
}
