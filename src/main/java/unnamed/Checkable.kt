package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** One input step the helper carries out (PressGesture, SwipeEvent). */
interface Checkable {
  fun isReady(): Boolean

  fun toPayload(): JsonObject
}

/** A point on the screen, in pixels. */
data class SwipePoint(val x: Int, val y: Int) {
  fun toJson(): JsonObject = JsonObject(mapOf("x" to JsonPrimitive(x), "y" to JsonPrimitive(y)))
}
