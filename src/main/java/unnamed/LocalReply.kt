package unnamed

import kotlinx.serialization.json.JsonObject

/** A `{"local": …}` frame from the helper: the answer to the oldest pending control command. */
class LocalReply(@JvmField val payload: ControlReply) : Frame {
  override fun toMessage(): JsonObject = JsonObject(mapOf("local" to payload.toJson()))
}
