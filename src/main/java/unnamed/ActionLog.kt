package unnamed

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** One thing done on this phone: when, by whom ("device" for the phone itself) and what. */
class ActionEntry(@JvmField val at: Long, @JvmField val source: String, @JvmField val text: String) {
    fun toJson(): String = buildJsonObject {
        put("at", at)
        put("source", source)
        put("text", text)
    }.toString()
}

/** The last 500 actions in memory, and one JSON line each in [file] (AgentEventHandler kind 2 appends). */
class ActionLog(@JvmField val file: File) {
    @JvmField
    val lock = Any()

    @JvmField
    val entries = MutableStateFlow<List<ActionEntry>>(emptyList())

    /** Lines appended to [file] since it was last written whole. */
    @JvmField
    var savedCount = 0

    /** Writes [list] as the whole file. */
    fun rewrite(list: List<ActionEntry>) {
        val tmp = File(file.parentFile, file.name + ".tmp")
        tmp.writeText(list.joinToString("") { it.toJson() + "\n" })
        tmp.renameTo(file)
        savedCount = list.size
    }
}

/** A helper status other than "needs_person": the helper no longer needs the person (notification 5 goes). */
class AgentLaunchBlock(
    @JvmField val core: AgentCore,
    @JvmField val status: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        core.app.getSystemService(android.app.NotificationManager::class.java)?.cancel(5)
    }
}
