package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

/** Reads the helper link's JSON text into frames. */
object MessageParser {
  @JvmField
  val printer: Json = Json

  /** Throws SerializationException when [text] is not JSON. */
  @JvmStatic
  fun parseJson(text: String): JsonElement = Json.parseToJsonElement(text)

  /**
   * The frame a JSON object stands for: `{"local": …}` is a [LocalReply], `{"nonce_h", "mac_h"}` a
   * [HelperChallenge]; null for anything else.
   */
  @JvmStatic
  fun parseFrame(frame: JsonObject): Frame? {
    if (frame.size == 2 && frame["nonce_h"] is JsonPrimitive && frame["mac_h"] is JsonPrimitive) {
      return HelperChallenge((frame["nonce_h"] as JsonPrimitive).content, (frame["mac_h"] as JsonPrimitive).content)
    }
    val body = frame["local"] as? JsonObject ?: return null
    return when ((body["ok"] as? JsonPrimitive)?.booleanOrNull) {
      true -> LocalReply(ControlOk(body))
      false -> {
        val message = ((body["error"] as? JsonObject)?.get("message") as? JsonPrimitive)?.content
          ?: throw SerializationException("a refusal needs error.message")
        LocalReply(ControlRefused(ControlError(message)))
      }
      null -> null
    }
  }

  /**
   * The claims of a token of [type]: `{"typ", "sub", "iat"?, "payload"?: {"flag"?}}`; null for any
   * other JSON.
   */
  @JvmStatic
  fun parseResponse(element: JsonElement, type: TokenType): IdentifiedItem? {
    val claims = element as? JsonObject ?: return null
    if ((claims["typ"] as? JsonPrimitive)?.content != type.wireName) return null
    val subject = (claims["sub"] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: return null
    val payload = (claims["payload"] as? JsonObject)?.let { PayloadNode(TokenPayload((it["flag"] as? JsonPrimitive)?.booleanOrNull)) }
    return TokenClaims(subject, payload, (claims["iat"] as? JsonPrimitive)?.longOrNull ?: 0, claims)
  }
}
