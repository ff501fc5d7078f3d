package unnamed

import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope

/**
 * Starts Tortevex's helper through adb shell and keeps the state of that start. The start itself
 * (adb connection, proof, helper command) comes with later work: [startHelper] reports that the
 * helper could not be started.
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

  suspend fun startHelper(showProgress: Boolean): HelperStart = HelperNotStarted("helper_not_started")

  /** Whether the helper answers now. No helper link exists yet, so it does not. */
  suspend fun awaitHelper(): Boolean = false

  /** How long an earlier start attempt's timer can still fire; no attempt is timing. */
  fun pendingTimerMillis(): Long = 0L
}
