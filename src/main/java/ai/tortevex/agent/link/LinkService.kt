package ai.tortevex.agent.link

import ai.tortevex.agent.TortevexApp
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import java.io.File
import java.time.Instant
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import unnamed.AgentCore
import unnamed.AgentEvent
import unnamed.CommandException
import unnamed.DeleteRequest
import unnamed.Event
import unnamed.GatewayAddress
import unnamed.GrantHandler
import unnamed.GrantMediaAccessRequest
import unnamed.HelperStateEmitter
import unnamed.LabeledItem
import unnamed.LazySource
import unnamed.MediaKind
import unnamed.MediaUploader
import unnamed.RequestException
import unnamed.ResetCoroutine
import unnamed.SaveRequest
import unnamed.Store
import unnamed.ValueSource

/**
 * Keeps the account link running: polls the backend for tasks and stops while the phone is linked,
 * and, once the helper is up, holds the command link ([CommandLink]).
 */
class LinkService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val app = application as TortevexApp
        val core = AgentCore.get(app)
        if (!core.isSignedIn()) {
            stopSelf()
            return START_NOT_STICKY
        }
        core.start()
        // LinkStarter starts this service again when the helper comes up.
        if (app.controller.link != null) CommandLink.open(app, core)
        return START_STICKY
    }

    override fun onDestroy() {
        CommandLink.active?.shutdown()
        AgentCore.instance?.stop()
        super.onDestroy()
    }
}

/**
 * The link to the agent service: one WebSocket to the backend ("commands" under the backend URL,
 * with the device token). The service sends commands `{"id"?, "name", "params"?, "timeout_ms"?}`:
 * "save_media", "delete_files" and "stay_awake" run in the app; any other name goes to the helper
 * through RelayLink.relay. Each is answered with `{"id", "ok":true, "name", "result"}` or
 * `{"id", "ok":false, "name", "error":{"code", "message"}}`; a relayed one with the helper's reply
 * and the "id". The helper's events and the app's own go up as Event envelopes.
 */
class CommandLink(private val app: TortevexApp, private val core: AgentCore) : WebSocketListener() {
    private val seq = AtomicLong()
    private var socket: WebSocket? = null
    private var events: Job? = null

    val uploader = MediaUploader().apply {
        val backend = AgentCore.backendUrl(app).toHttpUrl()
        gateway = GatewayAddress(backend.scheme, backend.host, backend.port)
        enrollmentSource = ValueSource { core.enrolment.tokenStore.value }
        store = Store { core.onRevoked() }
        enabledPackages = LazySource { app.packageManager.getInstalledApplications(0).filter { it.enabled }.map { it.packageName }.toSet() }
        // Saved media lives among the files unlink removes (AgentCore.savedFiles).
        service = unnamed.Service(File(core.savedFiles.dir, "Pictures"), File(core.savedFiles.dir, "Movies"))
        freeSpace = LazySource { service.folder(MediaKind.Image).usableSpace }
        auxSource = ValueSource { core.http }
        paused = ValueSource { app.store.isPaused() }
    }

    /** grant_media_access for one package, through the helper. */
    private val grants = GrantHandler { packageName, continuation ->
        (suspend { grant(packageName) }).startCoroutineUninterceptedOrReturn(continuation)
    }

    private fun start() {
        val token = core.enrolment.tokenStore.value ?: return
        val url = AgentCore.backendUrl(app).toHttpUrl().resolve("commands")!!
        socket = core.http.newWebSocket(Request.Builder().url(url).header("Authorization", "Bearer $token").build(), this)
        events = app.scope.launch {
            // The helper's link changes when the helper restarts; its events are followed per link.
            val links = flow {
                while (true) {
                    emit(app.controller.link)
                    delay(1000L)
                }
            }.distinctUntilChanged()
            launch { links.collectLatest { ResetCoroutine.reset(FlowCollector { socket?.send(it) }, it) } }
            launch { links.map { it != null }.distinctUntilChanged().collect(emitter(1)) }
            launch { app.pauseState.paused.collect(emitter(0)) }
            // Unlink clears the token: the link closes with it.
            launch {
                core.enrolment.enrolled.first { !it }
                shutdown()
            }
        }
        Log.i(TAG, "command link: opening")
    }

    /** Closes the link (unlink, or the service stops). */
    fun shutdown() {
        synchronized(Companion) { if (active === this) active = null }
        events?.cancel()
        socket?.close(1000, "closed")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        app.scope.launch { webSocket.send(answer(text).toString()) }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Log.w(TAG, "command link: failed (${t.javaClass.simpleName}: ${t.message})")
        shutdown()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
        shutdown()
    }

    private fun emitter(mode: Int) = HelperStateEmitter(mode.toByte()).also {
        it.next = FlowCollector { event -> socket?.send(envelope(event)) }
        it.now = { Instant.now().toString() }
    }

    private fun envelope(event: AgentEvent): String = Event().also {
        it.seq = seq.incrementAndGet()
        it.at = event.at
        it.data = AppEvent(event)
    }.toJson().toString()

    private suspend fun answer(text: String): JsonObject {
        val command = try {
            Json.parseToJsonElement(text) as? JsonObject
        } catch (e: SerializationException) {
            null
        } ?: return failed(null, null, "bad_request", "a command is one JSON object")
        val id = command["id"]
        val name = (command["name"] as? JsonPrimitive)?.content
        val params = command["params"] as? JsonObject ?: JsonObject(emptyMap())
        return try {
            when (name) {
                "save_media" -> done(id, name, uploader.save(saveRequest(params), grants))
                "delete_files" -> done(id, name, uploader.delete(DeleteRequest(params.text("file"), params.text("name"))))
                "stay_awake" -> {
                    val on = (params["on"] as? JsonPrimitive)?.booleanOrNull ?: throw IllegalArgumentException("on is required")
                    core.stayAwake.invoke(on)
                    done(id, name, JsonObject(mapOf("on" to JsonPrimitive(on))))
                }
                else -> relayed(id, command)
            }
        } catch (e: CommandException) {
            failed(id, name, label(e.code.name), e.message)
        } catch (e: RequestException) {
            failed(id, name, label(e.status.name), e.message)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IllegalArgumentException) {
            failed(id, name, "bad_request", e.message)
        } catch (e: Exception) {
            failed(id, name, "internal", e.message ?: e.javaClass.simpleName)
        }
    }

    /** Any other command is the helper's: sent without its id, answered with the helper's reply. */
    private suspend fun relayed(id: JsonElement?, command: JsonObject): JsonObject {
        val link = app.controller.link ?: throw CommandException("the helper is not running")
        val reply = Json.parseToJsonElement(link.relay(JsonObject(command - "id").toString())).jsonObject
        return JsonObject(buildMap { id?.let { put("id", it) }; putAll(reply - "re") })
    }

    private suspend fun grant(packageName: String): Any {
        val link = app.controller.link ?: throw CommandException("the helper is not running")
        val request = GrantMediaAccessRequest().also { it.packageName = packageName }.toJson()
        val reply = Json.parseToJsonElement(link.relay(request.toString())).jsonObject
        if ((reply["ok"] as? JsonPrimitive)?.booleanOrNull != true) throw CommandException("$packageName was not granted media access")
        return Unit
    }

    private fun saveRequest(params: JsonObject) = SaveRequest(
        params.text("url") ?: throw IllegalArgumentException("url is required"),
        (params["grant_to"] as? JsonArray)?.map { it.jsonPrimitive.content },
        params.text("file_name") ?: throw IllegalArgumentException("file_name is required"),
        (params["size"] as? JsonPrimitive)?.longOrNull ?: throw IllegalArgumentException("size is required"),
        params.text("sha256") ?: throw IllegalArgumentException("sha256 is required"),
    )

    /** An app event as an Event's data: its type is the label. */
    private class AppEvent(val event: AgentEvent) : LabeledItem {
        override fun getLabel(): String = event.type

        override fun toJson(): JsonObject = event.payload
    }

    companion object {
        const val TAG = "TortevexLink"

        @Volatile
        @JvmStatic
        var active: CommandLink? = null

        /** Opens the command link unless one is open. */
        @JvmStatic
        fun open(app: TortevexApp, core: AgentCore) {
            val link = synchronized(this) {
                if (active != null) return
                CommandLink(app, core).also { active = it }
            }
            link.start()
        }

        private fun JsonObject.text(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

        /** The wire name of an error code: ChecksumMismatch is "checksum_mismatch". */
        private fun label(code: String) = code.replace(Regex("(?<=[a-z])(?=[A-Z])"), "_").lowercase()

        private fun done(id: JsonElement?, name: String, result: JsonObject) = JsonObject(
            buildMap {
                id?.let { put("id", it) }
                put("ok", JsonPrimitive(true))
                put("name", JsonPrimitive(name))
                put("result", result)
            },
        )

        private fun failed(id: JsonElement?, name: String?, code: String, message: String?) = JsonObject(
            buildMap {
                id?.let { put("id", it) }
                put("ok", JsonPrimitive(false))
                name?.let { put("name", JsonPrimitive(it)) }
                put("error", JsonObject(mapOf("code" to JsonPrimitive(code), "message" to JsonPrimitive(message ?: code))))
            },
        )
    }
}
