package unnamed

import kotlinx.serialization.json.JsonObject

/** One of the app's own events: its [type], when it happened ([at]) and its [payload]. */
data class AgentEvent(val type: String, val at: String, val payload: JsonObject)
