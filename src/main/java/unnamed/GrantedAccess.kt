package unnamed

/** An access Tortevex still holds after unlink; [key] is how it is stored in "unlink_leftovers". */
enum class GrantedAccess(val key: String) {
    USB_DEBUGGING("adb_enabled"),
    CONNECTION_TIME("adb_allowed_connection_time"),
    SETTINGS_PERMISSION("write_secure_settings"),
}
