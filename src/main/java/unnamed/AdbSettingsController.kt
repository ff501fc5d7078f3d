package unnamed

import ai.tortevex.agent.TortevexApp
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Log
import java.io.File
import java.io.IOException
import java.security.KeyStore

/**
 * Reads and changes the adb-related global settings for [app] and
 * handles the device token and unlink.
 */
class AdbSettingsController {
    lateinit var app: TortevexApp

    constructor(app: TortevexApp) {
        this.app = app
    }

    /**
     * Clears the device token from memory, from its file and from the
     * Android key store, then resets the core's queued work.
     */
    suspend fun clearDeviceToken() {
        val core = resolveStore()
        val enrolment = core.enrolment
        enrolment.enrolled.value = false
        enrolment.verified.value = false
        val tokenStore = enrolment.tokenStore
        tokenStore.value = null
        val tokenFile = tokenStore.file as File
        File(tokenFile.parentFile, tokenFile.name + ".tmp").delete()
        // This throws after the in-memory token is cleared but before the key store entry and
        // queued work are cleared.
        if (tokenFile.exists() && !tokenFile.delete()) {
            throw IOException("could not delete the device token")
        }
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore must be loaded, with null, before its entries can be used.
        keyStore.load(null)
        keyStore.deleteEntry("tortevex-device-token")
        core.actionQueue.reset()
        core.sync.flush()
        val settings = app.settings
        synchronized(settings) {
            settings.pending = null
        }
    }

    fun resolveStore(): AgentCore =
        AgentCore.get(app)

    /** Whether Wireless debugging is on, or null when it cannot be read. */
    fun currentState(): Boolean? =
        try {
            // An unset value reads as 0, which gives false.
            Settings.Global.getInt(app.contentResolver, "adb_wifi_enabled", 0) == 1
        } catch (_: SecurityException) {
            null
        }

    /**
     * Keeps only the recorded adb settings that still hold Tortevex's
     * value and reports which accesses remain granted.
     */
    fun reconcileAdbSettings(): Set<GrantedAccess> {
        val settings = app.adbSettings
        val entries = settings.entries()
        val stillHeld = entries.filter { entry ->
            val now = runCatching {
                settings.resolver.readGlobalSetting(entry.name)
            }.getOrNull()
            // An entry whose Tortevex value equals its original counts as given back.
            val holds = now == entry.tortevexValue &&
                now != entry.originalValue
            Log.i(
                "TortevexControl",
                "adb settings: ${entry.name}${if (holds) " still holds Tortevex's value" else " given back or changed"}",
            )
            holds
        }
        settings.giveBack(stillHeld)
        // This is read again after giveBack, so only kept entries count.
        val remaining = app.adbSettings.entries().map(AdbSetting::name)
        return buildSet {
            if ("adb_enabled" in remaining) add(GrantedAccess.USB_DEBUGGING)
            if ("adb_allowed_connection_time" in remaining) add(GrantedAccess.CONNECTION_TIME)
            // This grant comes from wireless debugging, not from the recorded entries.
            if (app.wirelessDebugging.hasWriteAccess()) add(GrantedAccess.SETTINGS_PERMISSION)
        }
    }

    fun hasWriteAccess(): Boolean =
        app.checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS") == PackageManager.PERMISSION_GRANTED

    /**
     * The "stay on while plugged in" setting as a number, 0 when unset,
     * null when it cannot be read or parsed.
     */
    fun getStayAwakeSetting(): Int? {
        try {
            val value = Settings.Global.getString(app.contentResolver, "stay_on_while_plugged_in")
                ?: return 0
            return value.trim().toIntOrNull()
        } catch (_: SecurityException) {
            return null
        }
    }

    fun readGlobalSetting(name: String): String? =
        Settings.Global.getString(app.contentResolver, name)

    /**
     * Asks the helper to stop and restore the recorded adb values. When
     * the helper is not reached, Wireless debugging is switched off and
     * the adb settings are given back here.
     */
    suspend fun unlink() {
        app.connectPorts.reset()
        app.pairingPorts.reset()
        val helper = app.helperLink()
        val settings = app.adbSettings
        // Recorded values outside their plausible range are not restored.
        var connectionTime = settings.savedLong("adb_allowed_connection_time")
        if (connectionTime == null || connectionTime > 1000000000000000L) {
            connectionTime = null
        }
        var adbEnabled = settings.savedLong("adb_enabled")
        // Only values up to 1 are kept, so 2 is dropped.
        if (adbEnabled == null || adbEnabled > 1L) {
            adbEnabled = null
        }
        // When neither value is usable, the helper is asked to restore nothing.
        val restore = if (connectionTime != null || adbEnabled != null) {
            OriginalAdbValues(connectionTime, adbEnabled)
        } else {
            null
        }
        val stopped = helper.stopHelper(true, restore)
        if (!stopped) {
            fallThrough()
        }
    }

    private fun fallThrough() {
        Log.w(
            "TortevexApp",
            "unlink: helper not reached; the app switches Wireless debugging off, gives the adb settings back and keeps the settings permission",
        )
        app.wirelessDebugging.disable()
        try {
            // Failures are only logged, so unlink still returns once Wireless debugging is off.
            app.adbSettings.restore()
        } catch (exc: Throwable) {
            Log.w("TortevexApp", "unlink: adb settings not given back (${exc::class.java.simpleName})")
        }
    }

    /** Fetches the helper status and bundles it with the helper's current state. */
    suspend fun loadStatus(): StatusSnapshot {
        val status = app.helperLink().fetchStatus(true)
        // The local copy is read once for all three fields.
        val app = app
        return StatusSnapshot(
            status,
            app.helperLink().ambiguity,
            app.helperLink().switchedOn,
        )
    }

    suspend fun waitForPendingTasks() {
        resolveStore().stop()
        app.cachedState?.join()
    }

    /** Stops recovery for an unlink: its periodic job (9) no longer runs, so the helper is not started again. */
    fun stopHelper() {
        app.getSystemService(android.app.job.JobScheduler::class.java)!!.cancel(9)
    }

    /** Whether Wireless debugging is known to be on. */
    fun isEnabled(): Boolean = currentState() == true

    fun disable(): Boolean =
        if (!hasWriteAccess()) {
            false
        } else {
            try {
                Settings.Global.putInt(app.contentResolver, "adb_wifi_enabled", 0)
            } catch (_: SecurityException) {
                false
            }
        }
}
