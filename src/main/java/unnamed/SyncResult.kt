package unnamed

// The answer of one backend call as the task screen sees it. TaskStatusFormatter.errorMessage
// turns each into the text a person reads.

/** Any result of a backend call. */
sealed class SyncResult

/** The call worked; [value] is the parsed answer. */
class SyncSuccess(@JvmField val value: Any?) : SyncResult()

/** The backend refused: [code] is its error code ("goal_count_day", ...), [retryAt] epoch ms or null. */
class SyncError(
    @JvmField val httpStatus: Int,
    @JvmField val code: String,
    @JvmField val message: String,
    @JvmField val retryAt: Long?,
) : SyncResult()

/** The backend asked this phone to slow down. */
object BusyMarker : SyncResult()

/** The app itself holds calls back for a while. */
object HeldBackMarker : SyncResult()

/** The backend could not be reached. */
object OfflineMarker : SyncResult()

/** This phone is not linked. */
object UnlinkedMarker : SyncResult()

/** The link was revoked; the app goes idle. */
object IdleMarker : SyncResult()

/** The backend answers, but not properly. */
object FailingMarker : SyncResult()

/** The result of the last task sent: [id] names the task it belongs to. */
class SyncHandle(@JvmField val id: String?, @JvmField val status: SyncResult)
