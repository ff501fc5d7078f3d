package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Kinds of signed JSON the app reads ([wireName] is the claims' "typ"). */
enum class TokenType(@JvmField val wireName: String) {
  Device("device"),
}

/** The claims of a token: whom it is for ([subject], "sub"), when it was issued and what it carries. */
class TokenClaims(
  @JvmField val subject: String,
  @JvmField val node: JsonConvertible?,
  @JvmField val issuedAt: Long,
  private val json: JsonObject,
) : IdentifiedItem {
  override fun getTimestamp(): Long = issuedAt

  override fun toJson(): JsonObject = json
}

/** A token's "payload" object. */
class PayloadNode(@JvmField val payload: TokenPayload?) : JsonConvertible {
  override fun toJson(): JsonObject =
    JsonObject(payload?.flag?.let { mapOf("flag" to JsonPrimitive(it)) } ?: emptyMap())
}

/** What a device token's payload says ("flag"; null when absent). */
class TokenPayload(@JvmField val flag: Boolean?)
