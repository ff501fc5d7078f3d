/*
 * Handles two media commands and answers each with a JSON object. delete removes stored media
 * either by name, reporting how many entries went, or by a single file, and reports NotFound when
 * nothing matched. save only accepts an http or https URL on the phone's gateway. It checks the
 * grant_to packages, the file type, the free space and the enrollment, then creates a target,
 * downloads into it and compares the SHA-256. After that it runs the grants, checks the pause flag
 * and finalizes the entry. Every lateinit field must be assigned before either command runs, or
 * reading it throws UninitializedPropertyAccessException.
 */
package unnamed

import java.security.MessageDigest
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class MediaUploader {
    lateinit var gateway: GatewayAddress
    lateinit var enrollmentSource: ValueSource
    lateinit var store: Store
    lateinit var enabledPackages: LazySource
    lateinit var freeSpace: LazySource
    lateinit var auxSource: ValueSource
    lateinit var paused: ValueSource
    lateinit var service: Service

    /**
     * Uses the name path when file is null; requireNotNull throws IllegalArgumentException if name
     * is null as well.
     */
    suspend fun delete(request: DeleteRequest): JsonObject {
        val file = request.file
        val name = request.name
        if (file == null) {
            // The IO task in mode 0 yields a count, and a count of zero becomes NotFound rather
            // than a success with count 0.
            val count = (withContext(Dispatchers.IO, DeleteTask(this, requireNotNull(name), null, 0)) as Number).toInt()
            if (count == 0) {
                throw CommandException("no file of that name").apply { code = ErrorCode.NotFound }
            }
            val content = LinkedHashMap<String, JsonElement>()
            content["done"] = JsonPrimitive(true)
            content["count"] = JsonPrimitive(count)
            val result = JsonObject(content)
            return result
        }
        // The IO task in mode 1 yields a Boolean for the single file; false means nothing was
        // found.
        if (!(withContext(Dispatchers.IO, DeleteTask(this, file, null, 1)) as Boolean)) {
            throw CommandException("no such file").apply { code = ErrorCode.NotFound }
        }
        val content = LinkedHashMap<String, JsonElement>()
        content["done"] = JsonPrimitive(true)
        val result = JsonObject(content)
        return result
    }

    /**
     * Returns whatever DownloadTask produces inside a fresh coroutine scope; save casts this to
     * the SHA-256 digest bytes.
     */
    suspend fun download(url: HttpUrl, enrollmentId: String, size: Long, target: FileTarget): Any {
        return coroutineScope(DownloadTask(this, url, enrollmentId, size, target, null))
    }

    suspend fun save(request: SaveRequest, grants: GrantHandler): JsonObject {
        val gateway = this.gateway
        val address = request.url
        var url: HttpUrl? = null
        // Any address without an http or https prefix leaves url null and is rejected as
        // NotAllowed.
        if (address.startsWith("https://") || address.startsWith("http://")) {
            var parsed: HttpUrl? = null
            try {
                parsed = address.toHttpUrlOrNull()
            } catch (e: IllegalArgumentException) {
                // not a valid URL
            }
            // A URL with a user name or password is refused. Otherwise scheme, host and port must
            // all equal the gateway's, so the same host on port 8443 against a gateway on 443 is
            // refused.
            if (parsed != null && parsed.username.isEmpty() && parsed.password.isEmpty()) {
                url = if (parsed.scheme != gateway.scheme || parsed.host != gateway.host ||
                    parsed.port != gateway.port
                ) null else parsed
            }
        }
        if (url == null) {
            throw CommandException("the URL is not on this phone's gateway").apply { code = ErrorCode.NotAllowed }
        }

        // Every grant_to package must be in the enabled set, and this is checked before anything
        // is downloaded; a missing list means no grants.
        val grantTo = request.grantTo ?: emptyList()
        val enabled = enabledPackages.current() as Set<*>
        for (packageName in grantTo) {
            if (!enabled.contains(packageName)) {
                throw CommandException("grant_to names a package that is not enabled").apply {
                    code = ErrorCode.NotAllowed
                }
            }
        }

        val fileName = request.fileName
        val dot = fileName.lastIndexOf('.')
        // Takes the text after the last dot and lowercases it, so "Clip.MOV" gives "mov", which
        // maps to Video with video/quicktime. "README" has no dot and "a." ends in one; both give
        // an empty extension, which is rejected.
        val extension = (if (dot == -1) "" else fileName.substring(dot + 1, fileName.length)).lowercase(Locale.ROOT)
        val kindAndType = when (extension) {
            "gif" -> Pair(MediaKind.Image, "image/gif")
            "jpg", "jpeg" -> Pair(MediaKind.Image, "image/jpeg")
            "mp4" -> Pair(MediaKind.Video, "video/mp4")
            "mov" -> Pair(MediaKind.Video, "video/quicktime")
            "png" -> Pair(MediaKind.Image, "image/png")
            "webm" -> Pair(MediaKind.Video, "video/webm")
            "webp" -> Pair(MediaKind.Image, "image/webp")
            else -> null
        }
        if (kindAndType == null) {
            throw CommandException("only video and image files are stored").apply { code = ErrorCode.NotAllowed }
        }
        val kind = kindAndType.first as MediaKind
        val mimeType = kindAndType.second as String

        // Keep 100 MiB free beyond the file itself.
        if ((freeSpace.current() as Number).toLong() < request.size + 104857600L) {
            // For a 50 MiB file (52428800 bytes), free space must be at least 157286400 bytes.
            throw CommandException("not enough free storage").apply { code = ErrorCode.Internal }
        }
        // The enrollment id is read on each call; null means the phone is not enrolled.
        val enrollmentId = enrollmentSource.read() as String?
            ?: throw CommandException("this phone is not enrolled").apply { code = ErrorCode.Internal }

        // The target is created before the download starts, so every later failure goes through
        // the catch block below.
        val target = withContext(Dispatchers.IO, MediaEntryTask(this, request, mimeType, kind, null, 1)) as FileTarget
        var finished = false
        try {
            val digest = download(url, enrollmentId, request.size, target) as ByteArray
            val hex = request.sha256
            // Parses the expected hex two characters per byte; "0aff" gives the bytes 10 and -1.
            val expected = ByteArray(hex.length / 2)
            for (i in 0 until expected.size) {
                val at = i shl 1
                expected[i] = hex.substring(at, at + 2).toInt(16).toByte()
            }
            // Arrays of different lengths count as unequal.
            if (!MessageDigest.isEqual(digest, expected)) {
                throw CommandException("SHA-256 differs").apply { code = ErrorCode.ChecksumMismatch }
            }
            // Grants run one package at a time, each suspending until the handler resumes it, and
            // only after the checksum matched.
            for (packageName in grantTo) {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    grants.invoke(packageName, continuation)
                }
            }
            // The pause flag is read after the grants and just before the entry is finalized.
            if (paused.read() as Boolean) {
                throw CommandException("paused by the person").apply { code = ErrorCode.Paused }
            }
            // Mode 0 finalizes the target and returns the stored file and name, which become the
            // JSON answer.
            val saved = withContext(Dispatchers.IO, FileCopyCoroutine(target, null, 0) as suspend CoroutineScope.() -> Any?) as Pair<*, *>
            val file = saved.first as String
            val name = saved.second as String
            finished = true
            val content = LinkedHashMap<String, JsonElement>()
            content["file"] = JsonPrimitive(file)
            content["name"] = JsonPrimitive(name)
            val result = JsonObject(content)
            return result
        } catch (e: Throwable) {
            // Once the entry is finalized, finished is set and cleanup is skipped.
            if (!finished) {
                // Discard the half-written entry even if the caller was cancelled.
                withContext(NonCancellable + Dispatchers.IO, FileCopyCoroutine(target, null, 1) as suspend CoroutineScope.() -> Any?)
            }
            throw e
        }
    }
}
