package ai.tortevex.agent.link

import ai.tortevex.agent.TortevexApp
import android.app.Service
import android.content.Intent
import android.os.IBinder
import unnamed.AgentCore

/** Keeps the account link running: polls the backend for tasks and stops while the phone is linked. */
class LinkService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val core = AgentCore.get(application as TortevexApp)
        if (!core.isSignedIn()) {
            stopSelf()
            return START_NOT_STICKY
        }
        core.start()
        return START_STICKY
    }

    override fun onDestroy() {
        AgentCore.instance?.stop()
        super.onDestroy()
    }
}
