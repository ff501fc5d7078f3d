package unnamed

import android.os.Build
import android.os.SystemClock
import kotlinx.coroutines.Dispatchers

/** Small callbacks that need nothing from the app, one [kind] each. */
class StaticAction<out T>(@JvmField val kind: Int) : () -> T {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): T =
    when (kind) {
      // Recovery clocks (AttemptLog, switch-on history): time since boot.
      19, 20 -> SystemClock.elapsedRealtime()
      // HelperHolder: the Android version the helper command is built for.
      21 -> Build.VERSION.SDK_INT
      // HelperHolder: how long the helper has to fetch its link token (ShellProofProvider "link").
      22 -> 60_000L
      // SessionCache: where blocking adb I/O runs.
      23 -> Dispatchers.IO
      // RecoveryManager.wifiAllowed: Wireless debugging exists from Android 11.
      24 -> Build.VERSION.SDK_INT >= 30
      else -> throw IllegalArgumentException("StaticAction kind $kind")
    } as T
}
