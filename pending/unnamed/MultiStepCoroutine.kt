package unnamed

import ai.tortevex.agent.TortevexApp
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Turns wireless debugging off. Checks the resulting state under the helper's lock
 * and schedules recovery when it is not confirmed off.
 */
suspend fun disableWirelessStep(job: t02, helper: HelperHolder, controller: WirelessDebugController) {
    job.c(null)
    val holder = helper.pendingHolder
    // The pending value is cleared under its holder's own lock, not under helper.lock.
    synchronized(holder) { holder.pending = null }
    // Skips the off request and the wait when the controller has already seen wireless debugging
    // off.
    if (!controller.alreadyOff.get()) {
        controller.requestOff()
        controller.awaitOff()
    }
    controller.watcher.stop()
    synchronized(helper.lock) {
        val target = controller.helper
        val off = target.wirelessState.read()
        // Unknown state only counts as off when the controller already saw it off
        if (off != false && (off != null || !controller.alreadyOff.get())) {
            Log.w("AgentControl", "wireless debugging: not confirmed off")
            target.recovery.schedule()
        } else {
            // The switch state is set to off only when the read gives false, or gives null while
            // the controller already saw it off.
            target.switchState.set(false)
        }
        // Cleared under the lock in both branches, so disabling never stays set after this step.
        helper.disabling = false
    }
}

/**
 * Runs every unlink stage in order. The type of a started unlink is kept in
 * "unlinking", so an interrupted unlink resumes with it; the stages up to the
 * release are skipped once "unlink_released" is set.
 */
suspend fun unlinkStep(unlinker: Unlinker, defaultType: LinkType): Int {
    val running = unlinker.running
    val prefs = unlinker.prefs
    // A stored "unlinking" code takes priority over defaultType, so a resumed unlink keeps its
    // first type. A missing or unrecognised code falls back to defaultType.
    val type = LinkType.fromCode(prefs.preferences.getString("unlinking", null)) ?: defaultType
    val editor = prefs.preferences.edit()
    editor.putString("unlinking", type.code)
    editor.putBoolean("setup_complete", false)
    // Committed before any stage runs, so an interruption from here on resumes with the same type.
    editor.commit()
    running.k(null, true)
    Log.i("AgentUnlink", "unlink (${type.code}): started")
    if (!prefs.preferences.getBoolean("unlink_released", false)) {
        unlinker.runStep("pause", UnlinkStep(unlinker, null, 5))
        unlinker.runStep("stop recovery", UnlinkStep(unlinker, null, 6))
        // The flag value is cast to Boolean, so any other value type throws here.
        if (type == LinkType.PERSON && (unlinker.graph.current().session.flags.deleteOnUnlink.value as Boolean)) {
            unlinker.runStep("delete", UnlinkStep(unlinker, null, 7))
        }
        unlinker.runStep("stop link", UnlinkStep(unlinker, null, 8))
        unlinker.runStep("stay awake", UnlinkStep(unlinker, null, 9))
        unlinker.runStep("token", UnlinkStep(unlinker, null, 10))
        unlinker.runStep("clips", UnlinkStep(unlinker, null, 11))
        unlinker.runStep("adb key", UnlinkStep(unlinker, null, 12))
        unlinker.runStep("state", UnlinkStep(unlinker, null, 13))
        // Set before the release stage runs, so after an interruption during release every stage
        // in this block is skipped, release included.
        prefs.preferences.edit().putBoolean("unlink_released", true).commit()
        unlinker.runStep("release", UnlinkStep(unlinker, null, 0))
    }
    unlinker.runStep("adb settings", UnlinkStep(unlinker, null, 1))
    unlinker.runStep("helper link", UnlinkStep(unlinker, null, 2))
    unlinker.runStep("confirm off", ConfirmOffStep(unlinker, null))
    unlinker.runStep("leftovers", UnlinkStep(unlinker, null, 3))
    unlinker.runStep("services", UnlinkStep(unlinker, null, 4))
    prefs.preferences.edit().putString("unlinked_by", type.code).commit()
    prefs.preferences.edit().putBoolean("unlink_released", false).commit()
    // Cleared last, so an interruption before this point restarts the unlink with the same type.
    prefs.preferences.edit().putString("unlinking", null).commit()
    running.k(null, false)
    return Log.i("AgentUnlink", "unlink (${type.code}): done")
}

suspend fun keepPausedStep(receiver: BroadcastReceiver.PendingResult, intent: Intent, app: TortevexApp) { try {
        if (intent.action == "ai.tortevex.agent.action.KEEP_PAUSED") {
            app.pauseController().keepPaused()
        } else {
            app.pauseController().resume()
        }
    } finally { receiver.finish() } }

/** Refreshes the status once a second for as long as the coroutine runs. */
suspend fun showDialogStep(app: TortevexApp, activity: Activity, state: f61<Any?>) {
    while (true) {
        app.ensureStarted()
        app.pauseController().sync()
        state.value = StatusFormatter.format(activity, app, app.settings().statusCode.flow.value as Int?)
        delay(1_000)
    }
}

suspend fun CoroutineScope.attachStep(job: ao0, block: suspend CoroutineScope.() -> Unit) { job.z(); block(this) }

/** Runs [action] between the target's optional start and end hooks; the end hook also runs on failure. */
suspend fun nodeStep(target: HookedTarget, action: TargetAction) {
    try { target.beforeHook?.run(); action.run(target) }
    finally { target.afterHook?.run() }
}
