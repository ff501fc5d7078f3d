package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Unlinks this phone: runs the unlink stages for a [PendingUnlink] and tells the app while it
 * runs. The stages come with later work.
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

  /** The accesses the last unlink could not give back, as stored in "unlink_leftovers". */
  fun savedLeftovers(): Set<GrantedAccess> {
    val keys = store.prefs.getString("unlink_leftovers", null)?.split(",") ?: return emptySet()
    return GrantedAccess.entries.filter { it.key in keys }.toSet()
  }

  /**
   * Runs the unlink for [reason]. Without its stages the unlink stays recorded in "unlinking",
   * so it is resumed at a later start, and the app keeps reporting it as running.
   */
  suspend fun unlink(reason: PendingUnlink) {
    Log.w("TortevexUnlink", "unlink (${reason.code}): its stages are not part of this build; it stays pending")
  }
}
