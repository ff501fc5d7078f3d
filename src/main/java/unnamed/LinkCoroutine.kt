/*
 * Bundles a link service, switch-state flow, app and agent core into holder objects for
 * LongUtils.collectWith. link pairs the core's state flow with a handler and collects it against
 * the switch state. linkAgain pairs a relay request and an action with the core's job.
 */
package unnamed

import ai.tortevex.agent.TortevexApp
import ai.tortevex.agent.link.LinkService
import kotlinx.coroutines.flow.MutableStateFlow

object LinkCoroutine {

    suspend fun link(core: AgentCore, stateFlow: MutableStateFlow<SwitchState>, service: LinkService, app: TortevexApp) {

        val handler = LinkHandler(3).apply {
            first = service
            second = stateFlow
            third = app
            fourth = core
        }

        val flow = core.getStateFlow()
        LongUtils.collectWith(stateFlow, StateWatchTask(flow, handler, null))
    }

    private suspend fun linkAgain(core: AgentCore, app: TortevexApp, service: LinkService, stateFlow: MutableStateFlow<SwitchState>) {

        val appHandle = AppHandle(16).apply { first = app; second = core }
        val relay = RelayRequest(9).apply { first = appHandle; second = service; third = core }
        val action = ContextValues(4).apply { first = core; second = service; third = stateFlow; fourth = app }

        LongUtils.collectWith(core.job, RunAfterJob(action, DefaultItems.list, relay, null))
    }
}
