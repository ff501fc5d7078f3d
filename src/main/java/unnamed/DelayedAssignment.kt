/*
 * Waits the configured delay, sends the press interaction, then records it in one slot of the
 * holder.
 */
package unnamed

import kotlinx.coroutines.delay



class DelayedAssignment(
    private val sender: Key2,
    private val request: PressInteraction,
    private val store: PressHolder,
    private val mode: Byte,
) {
    suspend operator fun invoke() {
        delay(DelayConfig.delayMillis)
        sender.send(request)
        // Mode zero fills primary; any other value fills fallback, and nothing is stored if send
        // throws.
        if (mode.toInt() == 0) {
            store.primary = request
        } else {
            store.fallback = request
        }
    }
}
