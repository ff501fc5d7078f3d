package unnamed

import ai.tortevex.agent.TortevexApp
import android.app.Notification

/** The "Enter code" pairing notification; [posted] is the one now shown, if any. */
class CodePrompt(@JvmField val app: TortevexApp, @Volatile @JvmField var posted: Notification?)
