package unnamed

import java.io.File
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/** Connects to this phone's adbd with the key in [keyFile] on a port [ports] found. */
class AdbConnector(@JvmField val keyFile: () -> File, @JvmField val ports: PortWatcher) {
  /**
   * Waits up to [waitMillis] for a connect port, then connects to the newest one found. Throws
   * [AdbException] when no port turns up, no key is stored or adbd rejects the key.
   */
  suspend fun connect(waitMillis: Long): AdbConnection {
    val found = withTimeoutOrNull(waitMillis) { ports.ports.first { it.isNotEmpty() } }
      ?: throw AdbException("no adb connect port found")
    return open(found.last())
  }

  /** Connects to adbd's connect service on [port] of this phone (CNXN, STLS, TLS with our key, CNXN). */
  suspend fun open(port: Int): AdbConnection {
    val key = withContext(Dispatchers.IO) {
      // Without a key nothing was paired; making one here would only be rejected.
      val file = keyFile()
      if (!file.exists()) throw AdbException("no adb key stored")
      PairingCertificateManager.loadOrCreateAdbKey(file, SecureRandom())
    }
    val connection = AdbConnection("127.0.0.1", port, key, Dispatchers.IO)
    connection.retryAfter(0L, 10_000L, 10_000L)
    return connection
  }
}
