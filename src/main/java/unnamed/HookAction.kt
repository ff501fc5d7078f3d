package unnamed

import android.util.Log

/** A hook installed in [GlobalHooks], one [kind] each. */
class HookAction(@JvmField val kind: Int) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    when (kind) {
      // Logs a failure that nothing else handled.
      25 -> Log.w("TortevexApp", "unhandled: ${error.javaClass.simpleName}: ${error.message}")
      else -> throw IllegalArgumentException("HookAction kind $kind")
    }
  }
}
