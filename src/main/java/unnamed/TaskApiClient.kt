/*
 * Sends the phone's requests to the server's task routes and turns each answer into a SyncResult.
 * Each public call builds a URL under baseUrl and goes through send. send checks for a token,
 * allows at most 50 requests per rolling 60 s, and waits 60 s after the server answers
 * rate_limited. It then runs the request on Dispatchers.IO and maps status and body through
 * parseResponse. requestTimes and nextAllowedAt are read and written only under
 * synchronized(this); a revoked 401 also calls sessionStore.
 */
package unnamed

import java.io.IOException
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.util.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Everything the phone has to say to the server's task routes. */
class TaskApiClient(
    val baseUrl: HttpUrl,
    private val tokenSource: () -> String?,
    private val sessionStore: () -> Unit,
    private val logger: (String) -> Unit,
    private val httpClient: OkHttpClient,
) {

    companion object {
        private val JSON_MEDIA_TYPE = "application/json".toMediaType()

        /** A failure the server never sees. Same shape as its own 404s. */
        @JvmField
        val NOT_FOUND = SyncError(404, "not_found", "no such task", null)
    }

    /**
     * Send times of the phone's requests in the last minute, kept in order to
     * STAY BELOW its cap.
     */
    private val requestTimes = ArrayDeque<Long>()

    /** The device was recently told to ease off until this instant; send nothing before then. */
    @Volatile
    private var nextAllowedAt = 0L

    /**
     * A 2xx with a body becomes SyncSuccess, unless parse throws ValidationException. A 401
     * becomes IdleMarker only for error "unauthorized" with reason "revoked". A 429 with code
     * "rate_limited" becomes BusyMarker. A 400, 404, 409 or other 429 with a readable error body
     * becomes SyncError, and anything else becomes FailingMarker.
     */
    private fun parseResponse(status: Int, body: String?, parse: (String) -> Any): SyncResult {
        val fallback: SyncResult = FailingMarker
        if (body != null) {
            if (status in 200..299) {
                return try {
                    SyncSuccess(parse(body))
                } catch (e: ValidationException) {
                    logger("answer refused: ${e.message}")
                    fallback
                }
            }
            if (status == 401) {
                if (body.isNotEmpty()) {
                    try {
                        val fields = JsonCodec.errorBody(JsonCodec.parse(body))
                        if (fields.error == "unauthorized" && fields.reason == "revoked") return IdleMarker
                    } catch (e: MalformedBodyException) {
                        // not an error body
                    }
                }
                return FailingMarker
            }
            // retryAt is read as an ISO offset date-time and stored in epoch milliseconds; a
            // malformed body or an unparsable date makes the whole error null, and the answer
            // becomes FailingMarker.
            val error = try {
                val fields = JsonCodec.errorBody(JsonCodec.parse(body))
                ApiError(
                    fields.error,
                    fields.message,
                    fields.reason == "revoked",
                    fields.retryAt?.let { OffsetDateTime.parse(it).toInstant().toEpochMilli() },
                )
            } catch (e: MalformedBodyException) {
                null
            } catch (e: DateTimeParseException) {
                null
            }
            if (error != null) {
                if (status == 429 && error.code == "rate_limited") return BusyMarker
                if (setOf(400, 404, 409, 429).contains(status)) {
                    return SyncError(status, error.code, error.message, error.retryAtMillis)
                }
                // Statuses outside 400/404/409/429 (a 500, say) and a missing body end as
                // FailingMarker.
                return fallback
            }
        }
        return fallback
    }

    suspend fun send(
        action: String,
        url: HttpUrl,
        method: String,
        json: String?,
        parse: (String) -> Any,
    ): SyncResult {
        val token = tokenSource()
        if (token == null) {
            logger("$action: not linked")
            return UnlinkedMarker
        }

        // For example, if 50 sends fall within the last 60 s, this gives HeldBackMarker until the
        // oldest send turns 60 s old.
        val gate = synchronized(this) {
            val now = WallClock.INSTANCE()
            if (now < nextAllowedAt) BusyMarker else {
                while (requestTimes.isNotEmpty() && now - requestTimes.peekFirst() >= 60_000L) {
                    requestTimes.pollFirst()
                }
                if (requestTimes.size >= 50) {
                    HeldBackMarker
                } else {
                    // The slot is taken before the request goes out, so requests that fail or go
                    // offline still count toward the 50.
                    requestTimes.addLast(now)
                    null
                }
            }
        }
        if (gate != null) {
            // HeldBackMarker is logged as "phone" and BusyMarker as "service".
            logger(
                "$action: held back (" +
                    (if (gate == HeldBackMarker) "phone" else "service") +
                    ")",
            )
            return gate
        }

        val request = Request.Builder().apply {
            url(url)
            addHeader("Authorization", "Bearer $token")
            addHeader("Accept", "application/json")
            // GET and DELETE get a null body; only a non-null json is sent as application/json.
            method(method, json?.let { it.toRequestBody(JSON_MEDIA_TYPE) })
        }.build()

        val result = withContext(Dispatchers.IO) {
            try {
                // use closes the response after the body is read whole as a string.
                httpClient.newCall(request).execute().use { response ->
                    parseResponse(response.code, response.body?.string(), parse)
                }
            } catch (e: IOException) {
                logger("$action: ${e.message}")
                OfflineMarker
            }
        }

        if (result == IdleMarker) sessionStore()
        if (result == BusyMarker) {
            // For the next 60 s, every send returns BusyMarker without touching the network.
            synchronized(this) { nextAllowedAt = WallClock.INSTANCE() + 60_000L }
        }
        return result
    }

    suspend fun createTask(goal: String): SyncResult {
        // Counts code points, so 2000 emoji pass although the String length is 4000;
        // whitespace-only goals are rejected too.
        val length = goal.codePointCount(0, goal.length)
        if (length !in 1..2000 || goal.isBlank()) {
            return SyncError(
                400,
                "bad_request",
                "A task is 1 to 2000 characters.",
                null,
            )
        }
        return send(
            action = "create",
            url = buildPath("tasks"),
            method = "POST",
            json = buildJsonObject { put("goal", goal) }.toString(),
            parse = Validators::created,
        )
    }

    suspend fun getTask(id: String): SyncResult {
        // Ids that fail validation are never sent and get the local NOT_FOUND.
        if (!Validators.isValidId(id)) return NOT_FOUND
        return send("detail", buildPath("tasks", id), "GET", null, Validators::detail)
    }

    suspend fun listTasks(): SyncResult {
        val url = baseUrl.newBuilder().apply {
            addPathSegment("tasks")
            // The limit is always 21.
            addQueryParameter("limit", 21.coerceIn(1, 50).toString())
        }.build()
        return send("list", url, "GET", null, Validators::list)
    }

    suspend fun getSettings(): SyncResult {
        return send(
            action = "settings",
            url = buildPath("settings"),
            method = "GET",
            json = null,
            parse = Validators::settings,
        )
    }

    /** Tells the service that this phone unlinks: it drops the phone's token. */
    suspend fun unlinkDevice(): SyncResult =
        send("unlink", buildPath("device"), "DELETE", null) { it }

    /**
     * Each segment is added as one encoded path segment; buildPath("tasks", id) gives
     * baseUrl/tasks/id.
     */
    fun buildPath(vararg segments: String): HttpUrl =
        baseUrl.newBuilder().apply {
            segments.forEach { addPathSegment(it) }
        }.build()
}
