package unnamed

import ai.tortevex.agent.TortevexApp
import ai.tortevex.agent.recovery.LinkJobService
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Switches Wireless debugging off once the helper runs (disableWirelessStep) and watches
 * adb_wifi_enabled until it reads off.
 */
class WirelessDebugController(app: TortevexApp) {
  /** Set once the watcher saw Wireless debugging off. */
  @JvmField
  val alreadyOff = AtomicBoolean(false)

  private val off = CompletableDeferred<Unit>()

  @JvmField
  val helper = Target(app)

  @JvmField
  val watcher = Watcher(app) {
    if (helper.wirelessState.read() == false) {
      alreadyOff.set(true)
      off.complete(Unit)
    }
  }

  init {
    watcher.start()
  }

  /** Asks for Wireless debugging off; false when the setting cannot be written. */
  fun requestOff(): Boolean = helper.wirelessState.debugging.disable()

  /** Waits up to [OFF_WAIT_MILLIS] for the watcher to see it off. */
  suspend fun awaitOff() {
    if (helper.wirelessState.read() == false) alreadyOff.set(true)
    if (!alreadyOff.get()) withTimeoutOrNull(OFF_WAIT_MILLIS) { off.await() }
  }

  /** What the switch-off works on: the setting, the recovery job that retries later, and the app's own view of the switch. */
  class Target(app: TortevexApp) {
    @JvmField
    val wirelessState = WirelessState(app.wirelessDebugging)

    @JvmField
    val recovery = RecoveryJob(app)

    /** Whether the app counts Wireless debugging as switched on by it. */
    @JvmField
    val switchState = AtomicBoolean(true)
  }

  class WirelessState(@JvmField val debugging: AdbSettingsController) {
    /** True when on, false when off, null when it cannot be read. */
    fun read(): Boolean? = debugging.currentState()
  }

  /** Recovery's periodic check (job 9): scheduled when missing, so that recovery looks at the phone again later. */
  class RecoveryJob(private val app: TortevexApp) {
    fun schedule() {
      val jobs = app.getSystemService(JobScheduler::class.java)!!
      if (jobs.getPendingJob(9) != null) return
      jobs.schedule(
        JobInfo.Builder(9, ComponentName(app, LinkJobService::class.java))
          .setPeriodic(900_000L)
          .setPersisted(true)
          .build(),
      )
    }
  }

  /** Calls [changed] on the main looper whenever adb_wifi_enabled changes, from start() until stop(). */
  class Watcher(private val app: TortevexApp, private val changed: () -> Unit) {
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
      override fun onChange(selfChange: Boolean, uri: Uri?) = changed()
    }

    fun start() {
      app.contentResolver.registerContentObserver(Settings.Global.getUriFor("adb_wifi_enabled"), false, observer)
    }

    fun stop() {
      app.contentResolver.unregisterContentObserver(observer)
    }
  }

  companion object {
    const val OFF_WAIT_MILLIS = 5_000L
  }
}
