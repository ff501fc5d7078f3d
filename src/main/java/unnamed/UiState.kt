package unnamed

/** What the recovery panel shows. */
enum class UiState {
  NONE,
  NEEDS_PERSON,
  PAUSED,
  WAITING_FOR_WIFI,
  FINISHING,
  RETRYING,
}
