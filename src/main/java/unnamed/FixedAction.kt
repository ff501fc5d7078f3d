package unnamed

import android.os.SystemClock

/** A fixed callback, one [kind] each. */
class FixedAction<out T>(@JvmField val kind: Int) : () -> T {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): T =
    when (kind) {
      // PinVerifier: the clock for the pairing window and lock-outs.
      26 -> SystemClock.elapsedRealtime()
      else -> throw IllegalArgumentException("FixedAction kind $kind")
    } as T
}
