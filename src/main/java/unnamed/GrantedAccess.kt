package unnamed

/**
 * An access Tortevex still holds after unlink; [key] is how it is stored in "unlink_leftovers",
 * [value] the line that tells the person how to take it back (EditorKeyHandler.collectSelectedNames).
 */
enum class GrantedAccess(val key: String, @JvmField val value: String) {
    USB_DEBUGGING("adb_enabled", "USB debugging is still on: Settings → System → Developer options → USB debugging."),
    CONNECTION_TIME("adb_allowed_connection_time", "\"Disable adb authorization timeout\" is still as Tortevex set it: Settings → System → Developer options."),
    SETTINGS_PERMISSION("write_secure_settings", "Tortevex can still change system settings until you uninstall it."),
}
