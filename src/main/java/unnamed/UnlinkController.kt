package unnamed

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Unlinks this phone: runs the unlink stages (MultiStepCoroutine's unlinkStep) for a
 * [PendingUnlink] and tells the app while it runs.
 */
class UnlinkController(
  @JvmField val kind: Int,
  @JvmField val store: HelperPrefs,
  @JvmField val adbSettingsController: AdbSettingsController,
  @JvmField val scope: CoroutineScope,
) {
  /** True while an unlink runs; set before its task is launched. */
  @JvmField
  val unlinkingState = MutableStateFlow(false)

  val unlinkingFlow: StateFlow<Boolean>
    get() = unlinkingState

  /** Whether a person's unlink also asks the service to drop this phone (the "delete" stage). */
  @JvmField
  val deleteOnUnlink = MutableStateFlow(true)

  /** The accesses the last unlink could not give back, as stored in "unlink_leftovers". */
  fun savedLeftovers(): Set<GrantedAccess> {
    val keys = store.prefs.getString("unlink_leftovers", null)?.split(",") ?: return emptySet()
    return GrantedAccess.entries.filter { it.key in keys }.toSet()
  }

  /** Starts an unlink for [reason] unless one already runs. */
  fun start(reason: PendingUnlink) {
    if (!unlinkingState.compareAndSet(false, true)) return
    scope.launch(block = UnlinkTask(this, reason, null, 1))
  }

  /** Runs the unlink; a recorded unfinished one keeps its own reason. */
  suspend fun unlink(reason: PendingUnlink) {
    unlinkStep(this, reason)
  }

  /** Runs one stage: its failure is logged and the unlink goes on with the next stage. */
  suspend fun runStep(name: String, step: suspend () -> Unit) {
    Log.i("TortevexUnlink", "unlink: $name")
    try {
      step()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      Log.w("TortevexUnlink", "unlink: $name failed (${e.javaClass.simpleName}: ${e.message})")
    }
  }
}
