package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

// The helper's side of relayed requests: the app sends {"relay": {"name", "params"?, "timeout_ms"?}},
// the helper runs the op (RelayTask) and answers with RelayOk or RelayError.

/** The op a request names. */
class RelayOp(@JvmField val name: String)

class RequestInfo(val op: RelayOp)

/** One relayed request: op [name], its [params] and how long it may take ([timeoutMs]). */
class Message(
  @JvmField val name: String,
  @JvmField val params: JsonObject,
  @JvmField val timeoutMs: Long,
  @JvmField val info: RequestInfo,
) {
  companion object {
    /** Reads a request; the timeout defaults to 15000 ms and is kept within 1..60000, as the app waits. */
    @JvmStatic
    fun parse(request: JsonObject): Message {
      val name = (request["name"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        ?: throw RelayException(ErrorKind.BadRequest, "a request needs a name")
      val params = request["params"] as? JsonObject ?: JsonObject(emptyMap())
      val timeout = ((request["timeout_ms"] as? JsonPrimitive)?.intOrNull ?: 15000).coerceIn(1, 60000)
      return Message(name, params, timeout.toLong(), RequestInfo(RelayOp(name)))
    }
  }
}

/** Why an op failed; [label] is its wire name. */
enum class ErrorKind(@JvmField val label: String) {
  BadRequest("bad_request"),
  Unsupported("unsupported"),
  Busy("busy"),
  Timeout("timeout"),
  Internal("internal"),
}

class RelayException(@JvmField val error: ErrorKind, message: String?, @JvmField val retryable: Boolean = false) :
  RuntimeException(message)

/** An op's outcome; [getTimestamp] is how long it took, in ms. */
interface IdentifiedItem {
  fun getTimestamp(): Long

  fun toJson(): JsonObject
}

class RelayOk(@JvmField val name: String, @JvmField val result: JsonConvertible, @JvmField val ms: Long) : IdentifiedItem {
  override fun getTimestamp(): Long = ms

  override fun toJson(): JsonObject = JsonObject(
    mapOf("ok" to JsonPrimitive(true), "name" to JsonPrimitive(name), "result" to result.toJson(), "ms" to JsonPrimitive(ms)),
  )
}

class RelayError(
  @JvmField val name: String,
  @JvmField val error: ErrorKind,
  @JvmField val message: String,
  @JvmField val ms: Long,
  @JvmField val retryable: Boolean,
) : IdentifiedItem {
  override fun getTimestamp(): Long = ms

  override fun toJson(): JsonObject = JsonObject(
    mapOf(
      "ok" to JsonPrimitive(false),
      "name" to JsonPrimitive(name),
      "error" to JsonObject(
        mapOf<String, JsonElement>(
          "code" to JsonPrimitive(error.label),
          "message" to JsonPrimitive(message),
          "retryable" to JsonPrimitive(retryable),
        ),
      ),
      "ms" to JsonPrimitive(ms),
    ),
  )
}

fun interface RelayCallback {
  fun onResult(result: IdentifiedItem)
}

/** Carries out one op before [deadline] (epoch ms); [abort] is set once the op timed out. */
fun interface OpExecutor {
  fun execute(request: Message, deadline: Long, abort: AtomicBoolean): JsonConvertible
}

fun interface RelayLog {
  fun resume(line: String)
}

/**
 * Runs relayed ops one at a time ([busy]) with [executor]: each in a RelayTask, raced against its
 * timeout, reporting exactly one outcome.
 */
class ServerStarter(@JvmField val executor: OpExecutor, @JvmField val logger: RelayLog) {
  @JvmField val busy = AtomicBoolean(false)
  private val timer: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { Thread(it, "helper-relay-timer").apply { isDaemon = true } }
  private val workers = Executors.newCachedThreadPool { Thread(it, "helper-relay").apply { isDaemon = true } }

  fun submit(request: Message, callback: RelayCallback) {
    val start = System.currentTimeMillis()
    if (!busy.compareAndSet(false, true)) {
      callback.onResult(errorResult(request.name, start, ErrorKind.Busy, "another op is running"))
      return
    }
    val task = RelayTask()
    task.callback = callback
    task.request = request
    task.relay = this
    task.deadline = start + request.timeoutMs
    task.abortFlag = AtomicBoolean(false)
    task.startMillis = start
    task.opName = request.name
    task.inFlight = AtomicBoolean(false)
    task.completed = AtomicBoolean(false)
    // Scheduled before the task runs, so the task can always cancel it.
    task.timeoutTask = timer.schedule({
      task.abortFlag.set(true)
      if (task.completed.compareAndSet(false, true)) {
        logger.resume("relay op=${request.name} code=${ErrorKind.Timeout.label} ms=${request.timeoutMs}")
        callback.onResult(errorResult(request.name, start, ErrorKind.Timeout, "the op did not finish in time"))
      }
    }, request.timeoutMs, TimeUnit.MILLISECONDS)
    workers.execute(task)
  }

  companion object {
    @JvmStatic
    fun errorResult(op: String, startMillis: Long, kind: ErrorKind, message: String): IdentifiedItem =
      RelayError(op, kind, message, System.currentTimeMillis() - startMillis, false)
  }
}
