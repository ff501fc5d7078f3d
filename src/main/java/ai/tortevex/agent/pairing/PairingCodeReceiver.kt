package ai.tortevex.agent.pairing

import ai.tortevex.agent.TortevexApp
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.launch

/** Takes the code typed into the pairing notification's "Enter code" reply and hands it to the app's pairing. */
class PairingCodeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "ai.tortevex.agent.action.PAIRING_CODE") return
        val code = RemoteInput.getResultsFromIntent(intent)?.getCharSequence("code")?.toString()
        val app = context.applicationContext as TortevexApp
        // Pairing talks to adbd over the network, so it runs off the main thread while the broadcast is kept open.
        val result = goAsync()
        app.scope.launch {
            try {
                app.pairing.submit(code)
            } finally {
                result.finish()
            }
        }
    }
}
