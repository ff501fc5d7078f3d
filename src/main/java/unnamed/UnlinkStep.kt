/*
 * Runs one numbered step of an unlink sequence against the AdbSettingsController behind holder,
 * and every numbered branch casts to that type. Steps 1 and 7 are time-boxed, so a stalled call
 * ends the step instead of hanging. Step 3 records unresolved setting keys, and step 4 stops
 * services and may post a notification listing leftovers. Step 11 rethrows file-cleanup errors
 * after logging them, and the else branch clears stored flags and refreshes the pause state.
 */
package unnamed

import ai.tortevex.agent.control.SetupService
import ai.tortevex.agent.link.LinkService
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Log
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun unlinkStep(holder: UnlinkController, step: Byte) {
    when (step) {
        0.toByte() -> {
            (holder.adbSettingsController as AdbSettingsController).unlink()
        }

        1.toByte() -> {
            // After 10 s the call is cancelled and the step ends normally with no error.
            withTimeoutOrNull(10_000L) { timedUnlinkStep(holder, 1) }
        }

        2.toByte() -> {
            val linkFile = (holder.adbSettingsController as AdbSettingsController).app.privateStore.linkFile
            // File.delete results are ignored, so absent files do not fail the step.
            File(linkFile.parentFile, "helper-link.json.tmp").delete()
            linkFile.delete()
        }

        3.toByte() -> {
            // The keys are joined with commas and committed synchronously, overwriting any earlier
            // value. Keys a and b give "a,b", and an empty list stores "".
            val unresolved = (holder.adbSettingsController as AdbSettingsController).reconcileAdbSettings()
            val helperPrefs = holder.store
            val stored = unresolved.joinToString(",") { it.key }
            val editor = helperPrefs.prefs.edit()
            editor.putString("unlink_leftovers", stored)
            editor.commit()
            if (unresolved.isNotEmpty()) {
                Log.w("BrindleUnlink", "unlink: left as Brindle set them: ${unresolved.joinToString(",") { it.key }}")
            }
        }

        4.toByte() -> {
            val app = (holder.adbSettingsController as AdbSettingsController).app
            // Both services are stopped and every notification of this app is cancelled before any
            // leftover notice is posted.
            app.stopService(Intent(app, LinkService::class.java))
            app.stopService(Intent(app, SetupService::class.java))
            app.getSystemService(NotificationManager::class.java)!!.cancelAll()
            // A missing flag reads as false, so wireless debugging is disabled only when the flag
            // was explicitly saved true.
            if (app.unlink.store.prefs.getBoolean("unlink_left_wd_on", false)) {
                app.wirelessDebugging.disable()
            }
            val leftovers = app.unlink.savedLeftovers()
            if (leftovers.isNotEmpty()) {
                val names = EditorKeyHandler.collectSelectedNames(leftovers).joinToString(" ")

                // Open developer options, preferring the settings app that ships with the system
                val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
                // MATCH_SYSTEM_ONLY considers system apps only, and "com.android.settings" is used
                // when nothing resolves.
                val info = app.packageManager.resolveActivity(intent, PackageManager.MATCH_SYSTEM_ONLY)
                val pkg = info?.activityInfo?.packageName ?: "com.android.settings"
                intent.setPackage(pkg)

                // addFlags returns the same Intent, so launch and intent are one object.
                val launch = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                val pi = PendingIntent.getActivity(
                    app,
                    12,
                    launch,
                    PendingIntent.FLAG_IMMUTABLE
                )

                // setAutoCancel dismisses the notification when it is tapped, and the BigText
                // style shows the full list of names when expanded.
                val notif = Notification.Builder(app, "pairing")
                    .setSmallIcon(2130968622)
                    .setContentTitle("Some settings are still as Tortevex set them")
                    .setContentText(names)
                    .setStyle(Notification.BigTextStyle().bigText(names))
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .build()

                try {
                    // A SecurityException is swallowed, so the step finishes without the
                    // notification.
                    app.getSystemService(NotificationManager::class.java)!!.notify(12, notif)
                } catch (e: SecurityException) {
                }
            }
        }

        5.toByte() -> {
            val pauseState = (holder.adbSettingsController as AdbSettingsController).app.pauseState
            pauseState.clear()
        }

        6.toByte() -> {
            (holder.adbSettingsController as AdbSettingsController).stopHelper()
        }

        7.toByte() -> {
            // withTimeoutOrNull also yields null if the block itself returns null, and both cases
            // take this log path.
            if (withTimeoutOrNull(5_000L) { gatewayUnlinkStep(holder, 7) } == null) {
                Log.w("BrindleUnlink", "unlink: the gateway did not answer in time")
            }
        }

        8.toByte() -> {
            (holder.adbSettingsController as AdbSettingsController).resolveStore().stop()
        }

        9.toByte() -> {
            (holder.adbSettingsController as AdbSettingsController).app.stayAwake.restoreStayAwake()
        }

        10.toByte() -> {
            (holder.adbSettingsController as AdbSettingsController).clearDeviceToken()
        }

        11.toByte() -> {
            val agent = (holder.adbSettingsController as AdbSettingsController).resolveStore()
            val outcome = try {
                val savedFiles = agent.savedFiles
                // runBlocking holds the calling thread until removeFiles finishes on
                // WorkDispatchers.FILES, and its result is the count logged below.
                runBlocking(WorkDispatchers.FILES) { savedFiles.removeFiles() }
            } catch (err: FileCleanupException) {
                Log.w(
                    "BrindleLink",
                    "unlink: removed ${err.removedCount} file(s); not cleared: ${err.notCleared.joinToString()}"
                )
                // The partial counts are logged first, and then the caller still receives the
                // failure.
                throw err
            }
            Log.i("BrindleLink", "unlink: removed $outcome file(s)")
        }

        12.toByte() -> {
            val controller = holder.adbSettingsController as AdbSettingsController
            val app = controller.app
            // The in-memory key and both key files are cleared under the app's monitor; the paired
            // flag is reset after the lock is released.
            synchronized(app) {
                app.adbKey = null
                File(app.getFilesDir(), "adbkey.pk8").delete()
                File(app.getFilesDir(), "adbkey.pk8.tmp").delete()
            }
            controller.app.store.isPaired = false
        }

        else -> {
            val controller = holder.adbSettingsController as AdbSettingsController
            // JobScheduler.cancel does nothing if no job with this id is scheduled.
            controller.app.getSystemService(JobScheduler::class.java)!!.cancel(9)

            val prefs = controller.app.privateStore.prefs
            val editor = prefs.edit()
            // All removals go into one editor and are written synchronously by commit.
            editor.remove("consented").remove("paired").remove("paired_guid").remove("setup_complete")
                .remove("apps_chosen")
            editor.remove("paused").remove("allowed").remove("apps_off").remove("last_error")
            editor.remove("apps_disclosed_version").remove("helper_never").remove("first_task_done")
            editor.commit()

            val pauseState = controller.app.pauseState
            val store = pauseState.store
            (pauseState.paused as MutableStateFlow<Boolean>).value = store.isPaused()
            pauseState.refresh()
        }
    }
}
