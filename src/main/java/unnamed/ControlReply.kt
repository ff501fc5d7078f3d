package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The helper's answer to one control command. */
sealed interface ControlReply {
  fun toJson(): JsonObject
}

/** The command was done; [body] is the helper's whole answer (for Status, its state). */
data class ControlOk(val body: JsonObject) : ControlReply {
  override fun toJson(): JsonObject = body
}

/** The helper refused the command. */
data class ControlRefused(val error: ControlError) : ControlReply {
  override fun toJson(): JsonObject =
    buildJsonObject {
      put("ok", false)
      put("error", buildJsonObject { put("message", error.message) })
    }
}

data class ControlError(val message: String)

/** Thrown when the helper refuses a control command; [reason] is its message. */
class ControlRefusedException(message: String) : Exception(message) {
  var reason: String? = null
}
