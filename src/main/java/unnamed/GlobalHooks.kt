package unnamed

/** Process-wide hooks set at app start. */
object GlobalHooks {
  @JvmStatic
  @Volatile
  var hook: ((Throwable) -> Unit)? = null
}
