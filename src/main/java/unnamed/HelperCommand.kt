package unnamed

/** The control commands the app sends its helper over the link; [wire] is the JSON name. */
enum class HelperCommand(val wire: String) {
  Pause("pause"),
  Resume("resume"),
  Shutdown("shutdown"),
  Status("status"),
  ;

  companion object {
    fun fromWire(name: String): HelperCommand? = entries.firstOrNull { it.wire == name }
  }
}
