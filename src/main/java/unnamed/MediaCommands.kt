package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** A command the app runs itself that failed, with the [code] that says why. */
class CommandException(message: String) : Exception(message) {
    var code: ErrorCode = ErrorCode.Internal
}

enum class ErrorCode { NotFound, NotAllowed, Internal, ChecksumMismatch, Paused }

/** "save media": download [url] from the gateway as [fileName], check [size] and [sha256], grant it to [grantTo]. */
class SaveRequest(
    val url: String,
    val grantTo: List<String>?,
    val fileName: String,
    val size: Long,
    val sha256: String,
)

/** "delete files": one saved [file] (as save answered it), or every saved file of that [name]. */
class DeleteRequest(val file: String?, val name: String?)

/** This phone's gateway: the only origin media is downloaded from. */
class GatewayAddress(val scheme: String, val host: String, val port: Int)

fun interface ValueSource {
    fun read(): Any?
}

fun interface LazySource {
    fun current(): Any?
}

/** The credential that a revoked answer clears. */
fun interface Store {
    fun clear()
}

/** Grants one package access to the saved file (suspends; [continuation] gets the outcome). */
fun interface GrantHandler {
    fun invoke(packageName: String, continuation: Continuation<Any?>): Any?
}

enum class MediaKind { Image, Video }

/**
 * A media file being saved: the pending [file], written through [output]. [execute] commits it
 * under a free name in its folder; [publisher] takes back a pending file that is given up.
 */
class FileTarget(
    @JvmField val output: OutputStream,
    @JvmField val file: File,
    @JvmField val publisher: Publisher,
    private val finalName: () -> File,
) {
    fun interface Publisher {
        fun publish(file: File)
    }

    /** Returns (the saved file's path, its name). */
    @Throws(IOException::class)
    fun execute(): Pair<String, String> {
        val saved = finalName()
        if (!file.renameTo(saved)) throw IOException("could not rename the pending file")
        return Pair(saved.path, saved.name)
    }
}

/** Where saved media lives: images and videos, each in its own folder of shared storage. */
class Service(@JvmField val images: File, @JvmField val videos: File) {
    fun folder(kind: MediaKind): File = (if (kind == MediaKind.Image) images else videos).also { it.mkdirs() }

    /** A pending file for [name]; like a media store, the name is a display name, not a path. */
    fun create(name: String, kind: MediaKind): FileTarget {
        val dir = folder(kind)
        val pending = File.createTempFile(".pending-", ".part", dir)
        return FileTarget(FileOutputStream(pending), pending, FileTarget.Publisher { it.delete() }) { freeName(dir, File(name).name) }
    }

    /** The name itself, or "name (n).ext" when it is taken. */
    private fun freeName(dir: File, name: String): File {
        var file = File(dir, name)
        val dot = name.lastIndexOf('.')
        var n = 1
        while (file.exists()) {
            file = File(dir, if (dot < 0) "$name ($n)" else "${name.substring(0, dot)} ($n)${name.substring(dot)}")
            n++
        }
        return file
    }

    /** Deletes every saved file named [name]; returns how many went. */
    fun deleteNamed(name: String): Int = listOf(images, videos).count { File(it, File(name).name).isFile && File(it, File(name).name).delete() }

    /** Deletes one saved file, given by the path save answered. */
    fun delete(path: String): Boolean {
        val file = File(path)
        return file.parentFile in listOf(images, videos) && file.isFile && file.delete()
    }
}

/** Deletes saved files: [mode] 0 all of name [arg] (a count), 1 the one file [arg] (whether it went). */
class DeleteTask(
    @JvmField val uploader: MediaUploader,
    @JvmField val arg: String,
    completion: Continuation<*>?,
    @JvmField val mode: Int,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any =
        if (mode == 0) uploader.service.deleteNamed(arg) else uploader.service.delete(arg)
}

/** Starts the pending entry for a save. */
class MediaEntryTask(
    @JvmField val uploader: MediaUploader,
    @JvmField val request: SaveRequest,
    @JvmField val mimeType: String,
    @JvmField val kind: MediaKind,
    completion: Continuation<*>?,
    @JvmField val mode: Int,
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any = uploader.service.create(request.fileName, kind)
}

/**
 * GETs [url] with this phone's device token ([enrollmentId]) and streams it into [target]
 * (FileDownloadCoroutine on IO); returns the SHA-256 of what was written.
 */
class DownloadTask(
    @JvmField val uploader: MediaUploader,
    @JvmField val url: HttpUrl,
    @JvmField val enrollmentId: String,
    @JvmField val size: Long,
    @JvmField val target: FileTarget,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any {
        val request = Request.Builder().url(url).header("Authorization", "Bearer $enrollmentId").build()
        val call = (uploader.auxSource.read() as OkHttpClient).newCall(request)
        return withContext(Dispatchers.IO, FileDownloadCoroutine(call, uploader, size, target, null) as suspend CoroutineScope.() -> Any)
    }
}
