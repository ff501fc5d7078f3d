package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** One control command for the helper: the body of a `{"local": …}` frame. */
data class ControlParams(
  val command: HelperCommand,
  val uninstall: Boolean? = null,
  val trustedCert: PackedTrust? = null,
  /** The adb settings' original values the helper writes back when it stops for an unlink. */
  val restore: OriginalAdbValues? = null,
) {
  fun toJson(): JsonElement =
    buildJsonObject {
      put("command", command.wire)
      uninstall?.let { put("uninstall", it) }
      trustedCert?.let { put("trusted_cert", it.cert) }
      restore?.let {
        put(
          "restore",
          buildJsonObject {
            it.connectionTime?.let { v -> put("adb_allowed_connection_time", v) }
            it.adbEnabled?.let { v -> put("adb_enabled", v) }
          },
        )
      }
    }

  companion object {
    /** The helper's reading of a control body; null when it is not one. */
    @JvmStatic
    fun fromJson(body: JsonObject): ControlParams? {
      val command = HelperCommand.fromWire((body["command"] as? JsonPrimitive)?.content ?: return null) ?: return null
      val uninstall = (body["uninstall"] as? JsonPrimitive)?.booleanOrNull
      val cert = (body["trusted_cert"] as? JsonPrimitive)?.content
      return ControlParams(command, uninstall, cert?.let { PackedTrust(it) })
    }
  }
}
