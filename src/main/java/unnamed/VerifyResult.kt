package unnamed

// The states of pairing with wireless debugging that the pairing notification shows.

/** One pairing state. */
sealed class VerifyResult

/** Paired. */
object Verified : VerifyResult()

/** The code did not work. */
object Locked : VerifyResult()

/** What was typed is not a 6-digit code. */
object Invalid : VerifyResult()

/** Android's pairing window closed before the code arrived. */
object Expired : VerifyResult()

/** Pairing failed for another reason. */
object Failed : VerifyResult()

/** Pairing is starting over. */
object Reset : VerifyResult()

/** Waiting for the person to type the code. */
object AwaitingCode : VerifyResult()

/** Too many wrong codes; pairing stopped. */
object Pending : VerifyResult()

/** Another app poses as the phone's pairing service. */
object Interfered : VerifyResult()
