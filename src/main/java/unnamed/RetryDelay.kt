package unnamed

import kotlinx.coroutines.delay

/**
 * Waits briefly and then runs [recoveryAction], unless [wifiFlag] is off.
 */
suspend fun retryDelay(shortDelay: Boolean, recoveryAction: RetryAction, wifiFlag: StateHolder) {
  // The Wi-Fi flag is checked once, before the wait only.
  if (wifiFlag.value != true) return

  val waitMs = if (shortDelay) 120L else 300L
  delay(waitMs)
  recoveryAction.execute(null)
}
