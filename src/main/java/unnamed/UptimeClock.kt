/*
 * Wraps SystemClock.uptimeMillis as a shared function value for code taking a () -> Long clock.
 */
package unnamed

import android.os.SystemClock

/** SystemClock.uptimeMillis as a function value. */
class UptimeClock private constructor() : () -> Long {
  override fun invoke(): Long = SystemClock.uptimeMillis()

  companion object {
    @JvmField
    val INSTANCE = UptimeClock()
  }
}
