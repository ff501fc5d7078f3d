package unnamed

import ai.tortevex.agent.TortevexApp
import ai.tortevex.agent.link.LinkService
import android.content.Context
import android.content.Intent
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * The app's link to its account: the device token (enrolment), the task client for the backend
 * whose address is the one setting [BACKEND_URL_KEY], the task list sync, the switches, the stops
 * and the action log.
 */
class AgentCore internal constructor(@JvmField val app: TortevexApp) {
    @JvmField
    val enrolment = Enrolment(TokenStore(File(app.filesDir, "device-token")))

    @JvmField
    val http = OkHttpClient()

    @JvmField
    val client = TaskApiClient(
        backendUrl(app).toHttpUrl(),
        { enrolment.tokenStore.value },
        { onRevoked() },
        ConverterLambda(22.toByte()) as (String) -> Unit,
        http,
    )

    /** Task list, current task and notifications (StatusSync). */
    @JvmField
    val actionQueue = StatusSync(
        client,
        AgentEventHandler(3.toByte()).also { it.agent = this },
        AgentEventHandler(4.toByte()).also { it.agent = this },
    )

    @JvmField
    val switches = SwitchUpdater().also {
        it.api = client
        it.state = MutableStateFlow(SwitchState())
    }

    @JvmField
    val cancels = TaskCancelManager().also {
        val store = TaskCancelStore(app.store)
        it.apiOrItemInfoMap = client
        it.delayProviderOrKeyIndexMap = FailureNotifier.DelayProvider(StopPauses(app.store, store))
        it.storeOrMovingAwayKeys = store
        it.notifierOrMovingInFromStart = FailureNotifier(actionQueue)
        it.mutexOrMovingInFromEnd = Mutex()
        it.attemptsOrMovingAwayToStart = ConcurrentHashMap<String, CancelAttempt>()
        it.statusFlowOrMovingAwayToEnd = MutableStateFlow<StopState?>(store.pending.value?.let { p -> it.toStatusMap(p) })
        it.eventChannel = Channel<Unit>(Channel.CONFLATED)
    }

    @JvmField
    val actionLog = ActionLog(File(app.filesDir, "action-log.jsonl"))

    /** Files saved on this phone for the person's tasks; unlink deletes them. */
    @JvmField
    val savedFiles = SavedFiles(File(app.filesDir, "saved"))

    /**
     * The stay-awake command: true adds the "stay on while plugged in" bits Tortevex needs, false
     * takes back exactly the bits it added (the service's command transport calls it).
     */
    @JvmField
    val stayAwake = AgentEventHandler(1.toByte()).also { it.agent = this }

    /** Redeems link codes. */
    @JvmField
    val linking = LinkCodeRedeemer(this)

    @JvmField
    val sync = Sync(this)

    /** The sync work LinkService runs; null while it does not run. */
    @Volatile
    @JvmField
    var job: Job? = null

    init {
        enrolment.tokenStore.value = enrolment.tokenStore.load()
        enrolment.enrolled.value = enrolment.tokenStore.value != null
        enrolment.verified.value = enrolment.tokenStore.value != null
    }

    fun isSignedIn(): Boolean = enrolment.tokenStore.value != null

    /** The account this phone is linked to; the link answer names none, so it is not known here. */
    fun currentLink(): AccountLink? = null

    fun getStateFlow(): StateFlow<SyncState> = actionQueue.state

    /** Starts polling the backend (list, current task, stops) and loads the switches. */
    @Synchronized
    fun start() {
        if (job?.isActive == true) return
        actionQueue.refreshPending = true
        job = app.scope.launch {
            launch { actionQueue.runLoop() }
            launch { cancels.pollLoop() }
            // Tortevex pauses itself for the stops and goes on after them: the pause and its notification follow.
            launch {
                (cancels.storeOrMovingAwayKeys as TaskCancelStore).pending.collect {
                    app.pauseState.refresh()
                    if (app.controller.link != null) StatusNotice.show(app, app.store.isPaused())
                }
            }
            switches.loadSwitches()
        }
    }

    /** Stops the core's running work. */
    @Synchronized
    fun stop() {
        job?.cancel()
        job = null
    }

    /** Keeps a token the backend issued and starts the link service. */
    fun linked(token: String) {
        enrolment.tokenStore.save(token)
        enrolment.enrolled.value = true
        enrolment.verified.value = true
        actionQueue.reset()
        app.startService(Intent(app, LinkService::class.java))
    }

    /** The backend revoked this phone's token (401 "revoked"): the phone unlinks (reason SERVER). */
    fun onRevoked() {
        Log.w("TortevexLink", "the service revoked this phone's token")
        stop()
        app.unlink.start(PendingUnlink.SERVER)
    }

    class Enrolment(@JvmField val tokenStore: TokenStore) {
        @JvmField
        val enrolled = MutableStateFlow(false)

        @JvmField
        val verified = MutableStateFlow(false)
    }

    /**
     * The device token in memory and the file that keeps it, encrypted with AES-GCM under the
     * AndroidKeyStore key "tortevex-device-token": the 12-byte IV, then the ciphertext.
     */
    class TokenStore(@JvmField val file: File) {
        @Volatile
        @JvmField
        var value: String? = null

        /** The saved token, or null when there is none or it cannot be read. */
        fun load(): String? {
            if (!file.exists()) return null
            return try {
                val data = file.readBytes()
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.DECRYPT_MODE, EditorKeyHandler.getOrCreateDeviceKey(), GCMParameterSpec(128, data, 0, 12))
                String(cipher.doFinal(data, 12, data.size - 12), Charsets.UTF_8)
            } catch (e: GeneralSecurityException) {
                Log.w("TortevexLink", "device token unreadable (${e.javaClass.simpleName})")
                null
            } catch (e: IOException) {
                null
            }
        }

        /** Writes the token through ".tmp" and a rename, then holds it in memory. */
        fun save(token: String) {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, EditorKeyHandler.getOrCreateDeviceKey())
            val sealed = cipher.iv + cipher.doFinal(token.toByteArray(Charsets.UTF_8))
            val tmp = File(file.parentFile, file.name + ".tmp")
            FileOutputStream(tmp).use {
                it.write(sealed)
                it.fd.sync()
            }
            if (!tmp.renameTo(file)) throw IOException("could not save the device token")
            value = token
        }
    }

    /** Sends what is waiting to the backend. */
    class Sync(private val core: AgentCore) {
        fun flush() {}

        /** Reads the stored device token again (another part of the app may have saved or deleted it). */
        fun syncDeviceToken() {
            val token = core.enrolment.tokenStore.load()
            core.enrolment.tokenStore.value = token
            core.enrolment.enrolled.value = token != null
            core.enrolment.verified.value = token != null
        }
    }

    companion object {
        /** The one setting that points the app at its backend: prefs "tortevex", this key. */
        const val BACKEND_URL_KEY = "backend_url"
        const val DEFAULT_BACKEND_URL = "https://api.tortevex.ai/"

        @JvmStatic
        fun backendUrl(context: Context): String =
            context.getSharedPreferences("tortevex", Context.MODE_PRIVATE)
                .getString(BACKEND_URL_KEY, null) ?: DEFAULT_BACKEND_URL

        @Volatile
        @JvmField
        var instance: AgentCore? = null

        /** Creates the core on first use (EditorKeyHandler.getSingleton). */
        private val creator = EditorKeyHandler(0.toByte())

        @JvmStatic
        fun get(app: TortevexApp): AgentCore {
            // One core per application (a test's new application gets its own).
            if (instance?.app !== app.applicationContext) instance = null
            return creator.getSingleton(app)
        }
    }
}
