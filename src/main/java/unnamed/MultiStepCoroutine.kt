package unnamed

import ai.tortevex.agent.TortevexApp
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Turns wireless debugging off. Checks the resulting state under the helper's lock
 * and schedules recovery when it is not confirmed off.
 */
suspend fun disableWirelessStep(job: Job, helper: HelperHolder, controller: WirelessDebugController) {
    job.cancel(null)
    val holder = helper.settings()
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
suspend fun unlinkStep(unlinker: UnlinkController, defaultType: PendingUnlink): Int {
    val running = unlinker.unlinkingState
    val prefs = unlinker.store
    // A stored "unlinking" code takes priority over defaultType, so a resumed unlink keeps its
    // first type. A missing or unrecognised code falls back to defaultType.
    val type = PendingUnlink.parse(prefs.prefs.getString("unlinking", null)) ?: defaultType
    val editor = prefs.prefs.edit()
    editor.putString("unlinking", type.code)
    editor.putBoolean("setup_complete", false)
    // Committed before any stage runs, so an interruption from here on resumes with the same type.
    editor.commit()
    running.value = true
    Log.i("AgentUnlink", "unlink (${type.code}): started")
    if (!prefs.prefs.getBoolean("unlink_released", false)) {
        unlinker.runStep("pause", UnlinkStep(unlinker, null, 5))
        unlinker.runStep("stop recovery", UnlinkStep(unlinker, null, 6))
        if (type == PendingUnlink.PERSON && unlinker.deleteOnUnlink.value) {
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
        prefs.prefs.edit().putBoolean("unlink_released", true).commit()
        unlinker.runStep("release", UnlinkStep(unlinker, null, 0))
    }
    unlinker.runStep("adb settings", UnlinkStep(unlinker, null, 1))
    unlinker.runStep("helper link", UnlinkStep(unlinker, null, 2))
    unlinker.runStep("confirm off", ConfirmOffStep(unlinker, null))
    unlinker.runStep("leftovers", UnlinkStep(unlinker, null, 3))
    unlinker.runStep("services", UnlinkStep(unlinker, null, 4))
    prefs.prefs.edit().putString("unlinked_by", type.code).commit()
    prefs.prefs.edit().putBoolean("unlink_released", false).commit()
    // Cleared last, so an interruption before this point restarts the unlink with the same type.
    prefs.prefs.edit().putString("unlinking", null).commit()
    running.value = false
    return Log.i("AgentUnlink", "unlink (${type.code}): done")
}

suspend fun keepPausedStep(receiver: BroadcastReceiver.PendingResult, intent: Intent, app: TortevexApp) { try {
        if (intent.action == "ai.tortevex.agent.action.KEEP_PAUSED") {
            app.pauseState.keepPaused()
        } else {
            app.pauseState.resume()
        }
    } finally { receiver.finish() } }

/** Refreshes the status once a second for as long as the coroutine runs. */
suspend fun showDialogStep(app: TortevexApp, activity: Activity, state: StateHolder) {
    while (true) {
        app.ensureStarted()
        app.pauseState.refresh()
        state.value = StatusFormatter.format(activity, app, AgentCore.get(app).getStateFlow().value.linkStatus)
        delay(1_000)
    }
}

suspend fun CoroutineScope.attachStep(job: Job, block: suspend CoroutineScope.() -> Unit) { job.start(); block(this) }

/** Runs [action] between the target's optional start and end hooks; the end hook also runs on failure. */
suspend fun nodeStep(target: HookedTarget, action: TargetAction) {
    try { target.beforeHook?.run(); action.run(target) }
    finally { target.afterHook?.run() }
}
