package unnamed

/**
 * Issues the nonces that prove an adb shell runs on this phone (ShellProofProvider "prove"),
 * kept in the [settings] results.
 */
class NonceHandler(@JvmField val kind: Int, @JvmField val newNonce: () -> String, @JvmField val settings: () -> ConnectTask) {
  /** A fresh nonce, registered as not proved yet. */
  fun issue(): String {
    val nonce = newNonce()
    val results = settings()
    synchronized(results) { results.results[nonce] = false }
    return nonce
  }

  /** Whether [nonce] was proved since [issue]; it is forgotten either way. */
  fun take(nonce: String): Boolean {
    val results = settings()
    return synchronized(results) { results.results.remove(nonce) == true }
  }
}
