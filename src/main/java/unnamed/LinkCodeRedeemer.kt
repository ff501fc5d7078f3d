/*
 * Normalizes a typed link code, posts it to the backend's "link" path and turns the answer into a
 * LinkResult. Dashes and whitespace are stripped and letters uppercased, so "k7qx 3mpa" becomes
 * "K7QX3MPA"; one dash is then put back after the fourth character for the request body. The
 * blocking call runs on the IO dispatcher, and an IOException becomes NetworkError. A 2xx answer
 * must carry a usable token, which goes to the core's linked before Ok is returned.
 */
package unnamed

import android.util.Log
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Redeems a link code (8 letters and numbers, like K7QX-3MPA) with the backend:
 * POST {base}/link {"code": "K7QX-3MPA"} answers {"token": "..."}, the device token.
 */
class LinkCodeRedeemer(private val core: AgentCore) {
    suspend fun redeem(code: String): LinkResult {
        val plain = code.filter { it != '-' && !it.isWhitespace() }.uppercase()
        // A code that is not exactly eight capital letters or digits once normalized is refused
        // before any request is made.
        if (!CODE.matches(plain)) return LinkResult.Malformed
        val request = Request.Builder()
            .url(core.client.buildPath("link"))
            .addHeader("Accept", "application/json")
            .post(buildJsonObject { put("code", plain.take(4) + "-" + plain.drop(4)) }.toString().toRequestBody(JSON))
            .build()
        val answer = withContext(Dispatchers.IO) {
            try {
                // The status and body text are read inside use, which closes the response
                // afterwards.
                core.http.newCall(request).execute().use { it.code to it.body?.string() }
            } catch (e: IOException) {
                Log.w("TortevexLink", "redeem: ${e.message}")
                null
            }
        } ?: return LinkResult.NetworkError
        val (status, body) = answer
        return when (status) {
            in 200..299 -> {
                // An empty or non-JSON body, a non-object, or a token that is missing, not a
                // string or empty all count as ServerError, so linked is never called with a blank
                // token.
                val token = try {
                    ((JsonCodec.parse(body ?: "") as? JsonObject)?.get("token") as? JsonPrimitive)
                        ?.takeIf { it.isString && it.content.isNotEmpty() }?.content
                } catch (e: MalformedBodyException) {
                    null
                } ?: return LinkResult.ServerError
                core.linked(token)
                LinkResult.Ok
            }
            400 -> LinkResult.Malformed
            404, 410 -> LinkResult.Expired
            429 -> LinkResult.RateLimited
            else -> LinkResult.ServerError
        }
    }

    companion object {
        private val CODE = Regex("^[A-Z0-9]{8}$")
        private val JSON = "application/json".toMediaType()
    }
}
