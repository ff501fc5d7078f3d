package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Turns incoming values into helper events for [next]. [mode] picks the
 * kind: 0 paused/resumed, 1 helper started/stopped, any other a
 * needs-person event carrying the given reason.
 */
internal class HelperStateEmitter(
    val mode: Byte,
) : FlowCollector<Any?> {
    /**
     * Set before the first emit; it is lateinit and reading it earlier throws.
     */
    lateinit var next: FlowCollector<AgentEvent>
    lateinit var now: () -> Any?

    /**
     * The value must match the mode (Boolean for 0 and 1, String otherwise) and now() must
     * return a String, or a ClassCastException is thrown.
     */
    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> next.emit(
                AgentEvent(
                    if (value as Boolean) "paused" else "resumed",
                    now() as String,
                    JsonObject(emptyMap()),
                ),
            )

            1 -> next.emit(
                if (value as Boolean) {
                    AgentEvent("helper_started", now() as String, JsonObject(emptyMap()))
                } else {
                    AgentEvent(
                        "helper_stopped",
                        now() as String,
                        buildJsonObject {
                            // A Boolean carries no reason, so every stop is reported as "unknown".
                            put("reason", "unknown")
                        },
                    )
                },
            )

            else -> {
                val reason = value as String
                next.emit(
                    AgentEvent(
                        "needs_person",
                        now() as String,
                        buildJsonObject {
                            put("reason", reason)
                        },
                    ),
                )
            }
        }
    }
}
