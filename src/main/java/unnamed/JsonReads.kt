package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Field reads of the strict JSON reader (PairingCertificateManager kind 16). Every failure throws
 * [ValidationException] with "<path> <what is wrong>".
 */
object JsonReads {
    @JvmStatic
    fun fail(path: String, message: String): Nothing {
        throw ValidationException("$path $message")
    }

    /** A reader over [node], which must be an object; fields are named "<path>.<name>". */
    @JvmStatic
    fun readObject(node: JsonElement, path: String): PairingCertificateManager {
        if (node !is JsonObject) fail(path, "must be an object")
        return PairingCertificateManager(node, path)
    }

    /** A JSON string of [min]..[max] code points that matches [pattern] when one is given. */
    @JvmStatic
    fun readString(node: JsonElement, path: String, min: Int, max: Int, pattern: Regex?): String {
        if (node !is JsonPrimitive || !node.isString) fail(path, "must be a string")
        val value = node.content
        val length = value.codePointCount(0, value.length)
        if (length < min || length > max) fail(path, "has the wrong length")
        if (pattern != null && !pattern.matches(value)) fail(path, "has the wrong format")
        return value
    }

    /** A JSON true or false; a quoted "true" is refused. */
    @JvmStatic
    fun readBoolean(node: JsonElement, path: String): Boolean {
        if (node is JsonPrimitive && !node.isString) {
            if (node.content == "true") return true
            if (node.content == "false") return false
        }
        fail(path, "must be a boolean")
    }

    /** An unquoted whole number in [min]..[max]. */
    @JvmStatic
    fun readLong(node: JsonElement, path: String, min: Long, max: Long): Long {
        val value = if (node is JsonPrimitive && !node.isString) node.content.toLongOrNull() else null
        if (value == null) fail(path, "must be a whole number")
        if (value < min || value > max) fail(path, "is out of range")
        return value
    }

    /** An array; its size is checked against [min]..[max] only when [enforceLimits] is set. */
    @JvmStatic
    fun readArray(node: JsonElement, path: String, min: Int, max: Int, enforceLimits: Boolean): JsonArray {
        if (node !is JsonArray) fail(path, "must be an array")
        if (enforceLimits) {
            if (node.size < min) fail(path, "is too short")
            if (node.size > max) fail(path, "is too long")
        }
        return node
    }
}
