package unnamed

/** What cancelStaleNotification decided about a remembered adb session. */
enum class AdbSessionCheck {
  NOTHING,
  FOUND_OFF,
  SWITCHED_OFF,
  ASK_PERSON,
}
