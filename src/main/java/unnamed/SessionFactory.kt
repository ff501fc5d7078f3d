package unnamed

/** Opens adb sessions for [SessionCache]. */
class SessionFactory private constructor() {
  companion object {
    @JvmField
    val INSTANCE = SessionFactory()
  }
}
