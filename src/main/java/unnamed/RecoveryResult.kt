package unnamed

/** What one [RecoveryManager.recover] call ended with. */
sealed class RecoveryResult {
  /** No recovery may run: pairing is not done, or an unlink is running. */
  data object Failed : RecoveryResult()

  /** Wireless debugging does not exist on this Android version. */
  data object WifiNotAllowed : RecoveryResult()

  /** The helper already answered; nothing had to be done. */
  data object Recovered : RecoveryResult()

  data object Paused : RecoveryResult()

  data object WaitingForWifi : RecoveryResult()

  /** The backoff after earlier failures is not over; the next try is due at [retryAt]. */
  data class WaitingBeforeRetry(val retryAt: Long) : RecoveryResult()

  /** The reconnect brought the helper back. */
  data object Reconnected : RecoveryResult()

  /** The reconnect failed for [message]; it is retried later. */
  data class NetworkNotAllowed(val message: String?) : RecoveryResult()
}

/** Recovery stopped because the person has to act; "needs you" shows [reason]. */
data class PauseOutcome(val reason: BlockReason) : RecoveryResult()
