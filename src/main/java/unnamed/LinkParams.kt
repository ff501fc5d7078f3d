/*
 * Checks a parsed helper event against a fixed envelope and throws SerializationException naming
 * the first rule it breaks. The rules are checked in order: no keys beyond the five allowed, v
 * equal to 1, a non-empty string event label, a seq that is zero or more, a string at and an
 * object data.
 */
package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/** The schema of the helper's events: `{"v":1,"event":label,"seq":n,"at":str,"data":{…}}`. */
object LinkParams {
  private val FIELDS = setOf("v", "event", "seq", "at", "data")

  /** Throws SerializationException when [event] breaks the schema. */
  @JvmStatic
  fun validate(event: JsonElement) {
    val obj = event as? JsonObject ?: throw SerializationException("event is not an object")
    obj.keys.firstOrNull { it !in FIELDS }?.let { throw SerializationException("event has an unknown field $it") }
    if ((obj["v"] as? JsonPrimitive)?.intOrNull != 1) throw SerializationException("v must be 1")
    val label = obj["event"] as? JsonPrimitive
    if (label == null || !label.isString || label.content.isEmpty()) throw SerializationException("event is required")
    // A missing or non-numeric seq becomes -1, so it fails just as a negative one does; 0 passes.
    if (((obj["seq"] as? JsonPrimitive)?.longOrNull ?: -1L) < 0L) throw SerializationException("seq is required")
    if ((obj["at"] as? JsonPrimitive)?.isString != true) throw SerializationException("at is required")
    if (obj["data"] !is JsonObject) throw SerializationException("data is required")
  }
}
