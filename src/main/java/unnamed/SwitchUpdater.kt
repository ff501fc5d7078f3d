/*
 * Keeps a switch-state flow in step with the service's settings. loadSwitches fills it from a
 * fetch or with an error message. setSwitch shows the change at once with busy set and sends a PUT
 * of every off kind. It then takes the server's answer, reverts on refusal, or refetches when the
 * outcome is unknown. errorMessage turns failure results into shown text.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class SwitchUpdater {

    lateinit var api: TaskApiClient
    lateinit var state: MutableStateFlow<SwitchState>

    companion object {
        // A SyncError shows its own message passed through summarizeText, with a fallback when
        // that comes back empty.
        fun errorMessage(result: SyncResult): String {
            return when (result) {
                OfflineMarker -> "Tortevex's service cannot be reached"
                BusyMarker -> "Tortevex's service is busy: try again in a minute"
                HeldBackMarker -> "Tortevex is checking less often for a minute: try again then"
                UnlinkedMarker, IdleMarker -> "this phone is not linked"
                is SyncError -> TaskStatusFormatter.summarizeText(result.message, 300, false)
                    .ifEmpty { "the service refused it" }
                else -> "something went wrong"
            }
        }
    }

    suspend fun loadSwitches() {
        val result = api.getSettings()
        if (result is SyncSuccess) {
            val settings = result.value as SettingsState
            // kinds holds the kinds switched off, taken from the loaded settings.
            state.value = SwitchState(settings = settings, kinds = settings.kindsOff)
        } else {
            state.value = SwitchState(message = "Tortevex could not load these switches: ${errorMessage(result)}")
        }
    }

    suspend fun setSwitch(kind: SwitchKind, on: Boolean) {

        val snap = state.value
        // Nothing happens before settings are loaded or while an earlier change is in flight,
        // since busy blocks a second send.
        val settings = snap.settings ?: return
        if (snap.busy) return
        // kinds lists the switches that are off, so on=true removes the kind: e.g. kinds {A} with
        // setSwitch(A, true) drafts {}.
        val wasOn = kind !in snap.kinds
        if (wasOn == on) return
        val previous = snap.kinds
        val draft = if (on) previous - kind else previous + kind

        state.value = SwitchState(
            settings = settings,
            kinds = draft,
            busy = true,
            message = snap.message,
            item = snap.item,
        )

        val path = api.buildPath("settings")
        // Kinds are sent in SwitchKind.all order, keeping only those in the draft.
        val body = JsonObject(mapOf("kinds_off" to JsonArray(SwitchKind.all.filter { it in draft }.map { JsonPrimitive(it.key) }))).toString()

        when (val result = api.send("put settings", path, "PUT", body, Validators::settings)) {
            is SyncSuccess -> {

                state.value = (result.value as SettingsState).let { SwitchState(settings = it, kinds = it.kindsOff) }
            }
            // Refused, or held back before it was sent.
            is SyncError, BusyMarker, HeldBackMarker, UnlinkedMarker -> {

                // The draft is dropped and the switches return to the last loaded settings, with
                // busy cleared.
                state.value = SwitchState(
                    settings = settings,
                    kinds = settings.kindsOff,
                    message = "Your change was not saved (${errorMessage(result)}). The switch is back as it was.",
                )
            }
            else -> {

                // Any other result leaves the outcome unknown, so the last loaded state is shown
                // with the changed kind marked, and a fresh fetch then decides what is displayed.
                state.value = SwitchState(settings = settings, kinds = settings.kindsOff, item = kind)

                val verify = api.getSettings()
                if (verify is SyncSuccess) {
                    state.value = SwitchState(
                        settings = verify.value as SettingsState,
                        kinds = (verify.value as SettingsState).kindsOff,
                        message = "Tortevex did not hear back about your change. " +
                            "The switches now show what Tortevex has.",
                    )
                } else {
                    state.value = SwitchState(
                        message = "Tortevex could not check the switches " +
                            "(${errorMessage(verify)}). Try again."
                    )
                }
            }
        }
    }
}
