package unnamed

import kotlinx.serialization.json.JsonObject

/** One message of the helper link, as the JSON object that is sent. */
interface Frame {
  fun toMessage(): JsonObject
}
