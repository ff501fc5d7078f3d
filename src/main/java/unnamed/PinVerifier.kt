package unnamed

import android.util.Log
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.Socket
import java.security.GeneralSecurityException
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Pairs Tortevex with this phone's adbd using the code the person types into [prompt]'s
 * notification, on a port [pairingPorts] finds; [onPaired] starts the helper afterwards.
 */
class PinVerifier(
  @JvmField val pairingPorts: () -> PortWatcher,
  @JvmField val prompt: CodePrompt,
  @JvmField val store: HelperPrefs,
  @JvmField val onPaired: () -> Boolean,
  @JvmField val random: SecureRandom,
  @JvmField val clock: () -> Long,
) {
  private val running = Mutex()
  private val current = MutableStateFlow<VerifyResult?>(null)

  /** The last pairing state shown (null before pairing started), for the pairing step. */
  val state: StateFlow<VerifyResult?> = current.asStateFlow()

  @Volatile
  private var waiting = false

  @Volatile
  private var startedAt = 0L

  @Volatile
  private var wrongCodes = 0

  /** True while a pairing code is awaited: Wireless debugging must then stay on. */
  val awaitingCode: Boolean
    get() = waiting && clock() - startedAt < WINDOW_MS

  /** Starts pairing: the notification asks for the code, and earlier wrong codes no longer count. */
  fun start() {
    wrongCodes = 0
    startedAt = clock()
    waiting = true
    show(AwaitingCode)
  }

  /**
   * Pairs with the [code] typed into the notification and shows the result there: a code that is
   * not 6 digits is not sent, [MAX_WRONG_CODES] wrong codes stop this pairing until [start].
   */
  suspend fun submit(code: String?): VerifyResult =
    running.withLock {
      val digits = code.orEmpty().filterNot { it.isWhitespace() }
      val result =
        if (wrongCodes >= MAX_WRONG_CODES) {
          Pending
        } else if (!CODE.matches(digits)) {
          Invalid
        } else {
          show(Reset)
          pair(digits)
        }
      when (result) {
        Verified -> {
          waiting = false
          store.setPaired(true)
        }
        Locked -> if (++wrongCodes >= MAX_WRONG_CODES) waiting = false
        else -> Unit
      }
      val shown = if (result == Locked && !waiting) Pending else result
      show(shown)
      if (result == Verified) onPaired()
      shown
    }

  private fun show(state: VerifyResult) {
    prompt.show(state)
    current.value = state
  }

  /** Runs adbd's pairing protocol with [code] on the newest pairing port, with the app's adb key. */
  private suspend fun pair(code: String): VerifyResult {
    val ports = pairingPorts().ports
    val port = withTimeoutOrNull(PORT_WAIT_MS) { ports.first { it.isNotEmpty() } }?.last() ?: return Expired
    return withContext(Dispatchers.IO) {
      try {
        val client = AdbPairClient()
        client.host = "127.0.0.1"
        client.port = port
        client.connection = adbKey()
        val outcome = Socket().use { client.pair(it, code) }
        when (outcome) {
          is PairingSuccess -> Verified
          is PairingDecryptFailure -> Locked
          is PairingResult -> {
            Log.w("TortevexAdb", "pair: ${outcome.message}")
            // Only a peer that breaks adbd's protocol gets here; the TLS export failures are ours.
            if (outcome.message.orEmpty().startsWith("tls ")) Failed else Interfered
          }
          else -> Failed
        }
      } catch (e: ConnectException) {
        // Nothing listens on the port any more: Android closed its pairing window.
        Expired
      } catch (e: IOException) {
        Log.w("TortevexAdb", "pair: ${e.javaClass.simpleName}: ${e.message}")
        Failed
      } catch (e: GeneralSecurityException) {
        Log.w("TortevexAdb", "pair: ${e.javaClass.simpleName}: ${e.message}")
        Failed
      }
    }
  }

  private fun adbKey(): PairingCertificateManager {
    val app = prompt.app
    return app.adbKey
      ?: PairingCertificateManager.loadOrCreateAdbKey(AppCallback<File>(9, app)(), random).also { app.adbKey = it }
  }

  companion object {
    /** Wrong codes after which this pairing stops. */
    const val MAX_WRONG_CODES = 3

    /** How long a started pairing waits for a code. */
    const val WINDOW_MS = 10 * 60_000L

    /** How long a typed code waits for the pairing port to be found. */
    const val PORT_WAIT_MS = 5_000L

    private val CODE = Regex("[0-9]{6}")
  }
}
