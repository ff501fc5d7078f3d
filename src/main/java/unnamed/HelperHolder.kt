package unnamed

import android.util.Log
import java.io.IOException
import java.security.SecureRandom
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonObject

/**
 * Starts Tortevex's helper through adb shell and holds its link. A start connects to this phone's
 * adbd with the paired key, proves over `adb shell` that this adbd is this phone's (ShellProofProvider
 * "prove"), grants the app WRITE_SECURE_SETTINGS, publishes a one-shot link token for
 * ShellProofProvider "link" and starts the helper from the APK ([sourceDir]); the helper then
 * connects back to the app's [LinkServer].
 */
class HelperHolder(
  @JvmField val connector: AdbConnector,
  @JvmField val nonceHandler: NonceHandler,
  @JvmField val store: HelperPrefs,
  @JvmField val sessionCache: SessionCache,
  @JvmField val wirelessDebugging: AdbSettingsController,
  @JvmField val sourceDir: String,
  @JvmField val sdkLevel: () -> Int,
  @JvmField val uptime: () -> Long,
  @JvmField val wallClock: () -> Long,
  @JvmField val privateStore: HelperPrefs,
  @JvmField val scope: CoroutineScope,
  @JvmField val settings: () -> ConnectTask,
  @JvmField val operationLock: OperationLock,
  @JvmField val linkWindowMillis: () -> Long,
  @JvmField val delay: suspend (Long) -> Unit,
  @JvmField val recoveryEvents: ReplyStore,
  @JvmField val bootCount: () -> Int,
  @JvmField val recovery: () -> RecoveryManager,
  @JvmField val unlink: () -> UnlinkController,
  @JvmField val pauseState: () -> PauseState,
  @JvmField val random: SecureRandom,
) {
  /** Guards [closed] and the adb session flag. */
  @JvmField
  val lock = Any()

  /** Set once the holder is shut down (unlink); nothing is started after that. */
  @Volatile
  @JvmField
  var closed = false

  /** True while Wireless debugging is being switched off after a start (disableWirelessStep). */
  @Volatile
  var disabling = false

  /** The helper's live link, while it is up. */
  @Volatile
  @JvmField
  var link: RelayLink? = null

  /** The helper's last status answer (its StateSnapshot), while the link is up. */
  @Volatile
  @JvmField
  var helperStatus: JsonObject? = null

  /** Why the last start failed, when it was adbd's doing: NeedsPairing or AmbiguousNetwork. */
  @Volatile
  @JvmField
  var lastProblem: ConnectResult? = null

  private var server: LinkServer? = null

  @Volatile
  private var linkUp: CompletableDeferred<RelayLink>? = null

  suspend fun startHelper(showProgress: Boolean): HelperStart = operationLock.mutex.withLock { start() }

  private suspend fun start(): HelperStart {
    lastProblem = null
    if (closed) return HelperNotStarted("helper_not_started")
    pauseState().helper().attach(this)
    // A helper that still answers needs no start.
    link?.let { current -> if (runCatching { current.status() }.isSuccess) return HelperStarted }
    val port = linkServer().port
    val adb = try {
      connector.connect(CONNECT_WAIT_MILLIS)
    } catch (e: Exception) {
      Log.w(TAG, "helper: adbd not reached (${e.message})")
      if (e is AdbException && e.message.orEmpty().startsWith("adbd rejected our key")) lastProblem = NeedsPairing
      return HelperNotStarted("helper_connection_lost")
    }
    try {
      // This adbd proves it is this phone's: only a shell on this phone reaches the provider.
      val nonce = nonceHandler.issue()
      adb.runCommandWithTimeout("content call --uri content://$AUTHORITY --method prove --arg $nonce", COMMAND_MILLIS)
      if (!nonceHandler.take(nonce)) {
        Log.w(TAG, "helper: the debugging service did not prove it is this phone's")
        lastProblem = AmbiguousNetwork
        return HelperNotStarted("helper_not_started")
      }
      val grant = adb.runCommandWithTimeout("pm grant $PACKAGE android.permission.WRITE_SECURE_SETTINGS", COMMAND_MILLIS)
      if (grant == null || grant.exitCode != 0) {
        Log.w(TAG, "helper: settings permission not granted (${grant?.stderr?.trim()})")
        return HelperNotStarted("helper_prepare_failed")
      }
      // The adb authorization timeout (unset: 7 days) is switched off, so that the paired key keeps
      // working for later restarts; unlink gives the original back.
      runCatching { wirelessDebugging.app.adbSettings.change("adb_allowed_connection_time", "0", "604800000") }
        .onFailure { Log.w(TAG, "helper: adb authorization timeout not changed (${it.javaClass.simpleName})") }
      val record = HelperLink(LinkServer.newToken(random), port)
      store.storeHelperLink(record)
      val waiting = CompletableDeferred<RelayLink>()
      linkUp = waiting
      // The token is one-shot and must be fetched within the link window.
      val handOff = settings()
      synchronized(handOff) {
        handOff.pending = record
        handOff.issuedAt = handOff.clock()
      }
      val started = adb.runCommandWithTimeout(
        "CLASSPATH=$sourceDir nohup app_process / $HELPER_MAIN >/dev/null 2>&1 &",
        COMMAND_MILLIS,
      )
      if (started == null || started.exitCode != 0) {
        Log.w(TAG, "helper: start command failed (${started?.exitCode})")
        return HelperNotStarted("helper_not_started")
      }
      val up = withTimeoutOrNull(linkWindowMillis()) { waiting.await() }
      if (up == null) {
        Log.w(TAG, "helper: it did not connect back in time")
        return HelperNotStarted("helper_not_started")
      }
      helperStatus = try {
        up.status().body
      } catch (e: Exception) {
        return HelperNotStarted("helper_lost")
      }
      // A pause made while the helper was down still holds.
      if (store.isPaused()) runCatching { up.pause() }
      Log.i(TAG, "helper: started")
      return HelperStarted
    } catch (e: IOException) {
      Log.w(TAG, "helper: adb connection lost (${e.javaClass.simpleName})")
      return HelperNotStarted("helper_connection_lost")
    } finally {
      linkUp = null
      adb.close()
    }
  }

  private fun linkServer(): LinkServer =
    synchronized(lock) {
      server ?: LinkServer({ store.helperLink?.token }, ::linked, ::unlinked).also {
        it.start()
        server = it
      }
    }

  private fun linked(fresh: RelayLink) {
    val old = link
    link = fresh
    old?.close()
    linkUp?.complete(fresh)
  }

  private fun unlinked(gone: RelayLink) {
    if (link !== gone) return
    link = null
    helperStatus = null
    Log.w(TAG, "helper: link lost")
    StatusNotice.cancel(wirelessDebugging.app)
  }

  /** Runs one operation on the helper's link, under the operation lock, within [timeoutMillis]. */
  suspend fun <T> execute(name: String, timeoutMillis: Long, block: suspend (RelayLink) -> T): T =
    operationLock.mutex.withLock {
      val current = link ?: throw IOException("$name: the helper is not running")
      withTimeout(timeoutMillis) { block(current) }
    }

  /** Whether the helper answers now. */
  suspend fun awaitHelper(): Boolean {
    val current = link ?: return false
    return try {
      helperStatus = current.status().body
      true
    } catch (e: Exception) {
      false
    }
  }

  /** How long the last start's link token can still be fetched by a helper. */
  fun pendingTimerMillis(): Long {
    val handOff = settings()
    return synchronized(handOff) {
      if (handOff.pending == null) 0L else (handOff.issuedAt + linkWindowMillis() - handOff.clock()).coerceAtLeast(0L)
    }
  }

  companion object {
    const val TAG = "TortevexLink"
    const val PACKAGE = "ai.tortevex.agent"
    const val AUTHORITY = "ai.tortevex.agent.proof"
    const val HELPER_MAIN = "ai.tortevex.agent.helper.Main"
    const val CONNECT_WAIT_MILLIS = 10_000L
    const val COMMAND_MILLIS = 15_000L
  }
}
