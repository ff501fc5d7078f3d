package ai.tortevex.agent.link

import ai.tortevex.agent.TortevexApp
import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.function.Supplier
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AgentCore
import unnamed.LinkCoroutine
import unnamed.PauseState
import unnamed.ServiceStartCoroutine
import unnamed.SyncService

/** Keeps the account link running: polls the backend for tasks and stops while the phone is linked. */
class LinkService : Service(), SyncService {
    override val app: Supplier<TortevexApp> = Supplier { application as TortevexApp }
    override val sync: AgentCore.Sync get() = AgentCore.get(app.get()).sync
    override val pausedFlow: PauseState get() = app.get().pauseState

    /** Watches the core's state; the service stops itself once the phone is no longer linked. */
    private var watch: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val core = AgentCore.get(application as TortevexApp)
        if (!core.isSignedIn()) {
            stopSelf()
            return START_NOT_STICKY
        }
        core.start()
        if (watch == null) {
            val tortevex = app.get()
            watch = tortevex.scope.launch {
                ServiceStartCoroutine(this@LinkService, 0).invoke(this)
                LinkCoroutine.link(core, core.switches.state, this@LinkService, tortevex)
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        watch?.cancel()
        AgentCore.instance?.stop()
        super.onDestroy()
    }
}
