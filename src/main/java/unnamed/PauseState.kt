package unnamed

import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether Tortevex is paused by the person, kept in [store]; pausing and resuming tell the helper
 * through [controller] (one operation at a time under [lock], which is the controller's).
 */
class PauseState(
  @JvmField val store: HelperPrefs,
  @JvmField val controller: HelperHolder,
  @JvmField val lock: OperationLock,
  @JvmField val helper: () -> HelperClient,
) {
  private val state = MutableStateFlow(store.isPaused())
  val paused: StateFlow<Boolean> = state

  /** Reads the stored pause again into [paused]. */
  fun refresh() {
    state.value = store.isPaused()
  }

  /** Drops the pause and the stops that wait on it, without telling the helper (unlink). */
  fun clear() {
    store.setPaused(false)
    store.applyPauseState(false) { StopTasksState().apply { tasks = emptySet<String>() } }
    refresh()
  }

  /** The person keeps Tortevex paused: a pause of their own, so ending stops no longer resumes it. */
  suspend fun keepPaused(): Boolean {
    val reached = apply(true)
    // The stops under way no longer wait on a pause of Tortevex's own.
    AgentCore.instance?.let { (it.cancels.storeOrMovingAwayKeys as TaskCancelStore).pending.value = store.getStopTasks() }
    return reached
  }

  /** Pauses: stored at once, then told to the helper. True when the helper took it. */
  suspend fun pause(): Boolean = apply(true)

  /** Resumes: stored at once, then told to the helper. True when the helper took it. */
  suspend fun resume(): Boolean = apply(false)

  private suspend fun apply(pause: Boolean): Boolean {
    if (pause) store.pauseSession() else store.setPaused(false)
    state.value = pause
    val reached = try {
      controller.execute(if (pause) "pause" else "resume", 15_000L) { link -> if (pause) link.pause() else link.resume() }
      true
    } catch (e: Exception) {
      Log.w("TortevexControl", "${if (pause) "pause" else "resume"}: the helper did not take it (${e.javaClass.simpleName})")
      false
    }
    // The status notification follows the stored state while the helper runs.
    if (controller.link != null) StatusNotice.show(controller.wirelessDebugging.app, pause)
    return reached
  }
}
