package unnamed

import android.util.Log
import java.io.BufferedInputStream
import java.io.IOException
import java.net.Socket
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull

class RelayLink(
    val socket: Socket,
    @JvmField val input: BufferedInputStream,
    val helperConfig: HelperConfig,
    val listener: (RelayLink) -> Unit
) {
    /** The reply awaited for the relay request in flight, if any. */
    @JvmField var activeRequest: CompletableDeferred<String>? = null

    /** The request being relayed while its reply is outstanding. */
    @JvmField var relayPayload: String? = null
    /**
     * Once set, never cleared; every later exchange or relay throws "link closed".
     */
    var closed = false
    @JvmField val lock = Any()

    /** Replies awaited for control commands, oldest first. */
    @JvmField val pending = ArrayDeque<CompletableDeferred<ControlReply>>()
    val sendQueue = Mutex()
    val relayQueue = Mutex()

    // When the buffer is full, the oldest event is dropped.
    @JvmField val eventStream = MutableSharedFlow<String>(256, 1, BufferOverflow.DROP_OLDEST)
    /**
     * The first argument is the replay count, so each new collector receives up to 256 recent
     * events.
     */
    val events: SharedFlow<String> = eventStream.asSharedFlow()

    suspend fun <T> requestWithTimeout(ask: CompletableDeferred<T>, timeout: Long): T {
        try {
            // On timeout the whole link is failed, not just this wait.
            return withTimeout(timeout) { ask.await() }
        } catch (e: TimeoutCancellationException) {
            failAll(IOException("no reply from the helper"))
            throw IOException("no reply from the helper")
        }
    }

    fun close() {
        failAll(IOException("link closed"))
    }

    fun failAll(io: IOException) {
        val waiters: List<CompletableDeferred<*>> = synchronized(lock) {
            // Makes failAll run once: only the first caller closes the socket and notifies the
            // listener.
            if (closed) return
            closed = true
            val all = pending.toList() + (activeRequest?.let { listOf(it) } ?: emptyList())
            pending.clear()
            activeRequest = null
            all
        }
        runCatching { socket.close() }
        // Waiters are failed outside the lock.
        waiters.forEach { it.completeExceptionally(io) }
        Log.i("TortevexLink", "link closed (${io.javaClass.simpleName})")
        listener(this)
    }

    /** Sends a control command and waits up to ten seconds for the helper's answer. */
    suspend fun exchange(params: ControlParams): ControlOk = sendQueue.withLock {
        val ask = CompletableDeferred<ControlReply>()
        synchronized(lock) {
            // The waiter is queued before sending, so a fast reply always finds it. sendQueue
            // keeps the queue order equal to the send order.
            if (closed) throw IOException("link closed")
            pending.addLast(ask)
        }
        val message = buildJsonObject { put("local", params.toJson()) }.toString()
        withContext(Dispatchers.IO, SendJob(this, message, null, 3))
        when (val reply = requestWithTimeout(ask, 10000L)) {
            is ControlOk -> reply
            is ControlRefused -> {
                val refusal = reply.error.message
                throw ControlRefusedException("local control refused: $refusal").apply { reason = refusal }
            }
        }
    }

    suspend fun pause(): ControlOk {
        return exchange(params = ControlParams(command = HelperCommand.Pause))
    }

    /**
     * Relays one JSON request to the helper and returns its raw reply. The wait is
     * the request's `timeout_ms` (default 15000, kept within 1..60000) plus ten seconds.
     */
    suspend fun relay(request: String): String = relayQueue.withLock {
        val json = try {
            Json.parseToJsonElement(request) as? JsonObject
        } catch (e: SerializationException) {
            null
        } ?: throw IllegalArgumentException("a relayed request must be one JSON object")
        // A missing or non-integer value means 15000. Examples: absent waits 25000 ms, 120000
        // waits 70000 ms, 0 waits 10001 ms.
        val timeoutMs = ((json["timeout_ms"] as? JsonPrimitive)?.intOrNull ?: 15000).coerceIn(1, 60000)
        val reply = CompletableDeferred<String>()
        synchronized(lock) {
            if (closed) throw IOException("link closed")
            // Only one relay can be outstanding, which relayQueue enforces.
            activeRequest = reply
            relayPayload = Json.encodeToString(JsonObject.serializer(), json)
        }
        // Set once the request has been written, so a cancelled wait can tell whether the helper got it.
        var sent = false
        try {
            val message = buildJsonObject { put("relay", json) }.toString()
            withContext(Dispatchers.IO, SendJob(this, message, null, 3))
            sent = true
            requestWithTimeout(reply, timeoutMs + 10000L)
        } catch (e: CancellationException) {
            // After sending, the helper still owes a reply nobody awaits, so the link is failed.
            // Before sending, cancelling is enough.
            if (sent && !reply.isCompleted) {
                failAll(IOException("relay cancelled while unanswered"))
            }
            throw e
        } finally {
            synchronized(lock) {
                // failAll may have cleared this already; only the request's own entry is reset.
                if (activeRequest === reply) {
                    activeRequest = null
                    relayPayload = null
                }
            }
        }
    }

    suspend fun resume(): ControlOk {
        return exchange(params = ControlParams(command = HelperCommand.Resume))
    }

    /**
     * Sends the shutdown command (asking for an uninstall with [trustedCert] when
     * [uninstall] is set), then closes the link whatever the outcome.
     */
    suspend fun shutdown(uninstall: Boolean, trustedCert: PackedTrust?, restore: OriginalAdbValues? = null) {
        try {
            exchange(params = ControlParams(command = HelperCommand.Shutdown, uninstall = if (uninstall) true else null, trustedCert = if (uninstall) trustedCert else null, restore = restore))
        } finally {
            // Runs even if the exchange throws or is refused.
            close()
        }
    }

    suspend fun status(): ControlOk {
        return exchange(params = ControlParams(command = HelperCommand.Status))
    }

    companion object {
        val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(ThreadFactoryImpl(2))
    }
}
