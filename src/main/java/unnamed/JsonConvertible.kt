package unnamed

import kotlinx.serialization.json.JsonObject

/** A record that writes itself as one JSON object. */
interface JsonConvertible {
  fun toJson(): JsonObject
}
