package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A body that is not the JSON the caller expects. */
class MalformedBodyException(message: String) : Exception(message)

/** The fields of an error body: {"error", "message"?, "reason"?, "retry_at"?}. */
class ErrorFields(
    @JvmField val error: String,
    @JvmField val message: String,
    @JvmField val reason: String?,
    @JvmField val retryAt: String?,
)

/** An error the backend stated; [retryAtMillis] is its retry time in epoch ms. */
class ApiError(
    @JvmField val code: String,
    @JvmField val message: String,
    @JvmField val revoked: Boolean,
    @JvmField val retryAtMillis: Long?,
)

object JsonCodec {
    @JvmStatic
    fun parse(text: String): JsonElement =
        try {
            Json.parseToJsonElement(text)
        } catch (e: SerializationException) {
            throw MalformedBodyException("not JSON")
        }

    @JvmStatic
    fun errorBody(element: JsonElement): ErrorFields {
        val body = element as? JsonObject ?: throw MalformedBodyException("not an object")
        fun text(name: String): String? {
            val value = body[name] ?: return null
            if (value !is JsonPrimitive || !value.isString) throw MalformedBodyException("$name is not a string")
            return value.content
        }
        val error = text("error") ?: throw MalformedBodyException("error is missing")
        return ErrorFields(error, text("message") ?: "", text("reason"), text("retry_at"))
    }
}
