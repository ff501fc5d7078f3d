package unnamed

import android.os.SystemClock
import java.util.function.Consumer

/**
 * Redeems one link code, then reports the outcome through the busy flag, the error message,
 * analytics and, on success, the linked handler.
 */
class LinkCodeSubmit(
    private val linkService: LinkCodeRedeemer,
    private val linkCode: String,
    private val requestStartedAt: Long?,
    private val analytics: Consumer<String?>,
    private val linkedHandler: () -> Unit,
    private val busy: StateHolder,
    private val errorMessage: StateHolder,
    private val codeText: StateHolder,
) {
    suspend operator fun invoke() {
        val result = linkService.redeem(linkCode)
        // Busy is cleared for every outcome, before any message is shown.
        busy.setValue(false)
        // Null when the start time is unknown, so the expired case names every possible cause.
        val ageMillis = requestStartedAt?.let { SystemClock.elapsedRealtime() - it }
        val message = when (result) {
            is LinkResult.Ok -> null
            is LinkResult.Malformed -> "A link code has 8 letters and numbers, like K7QX-3MPA. Check the code and type it again."
            is LinkResult.Expired -> {
                // A code lives 15 minutes (900000 ms); when its age is unknown or
                // shorter, every possible cause is named.
                if (ageMillis != null && ageMillis >= 900000L) "That code has expired: a code works for 15 minutes. Your dashboard at app.tortevex.example already shows a new one."
                else "That code did not work: it was mistyped, used already or older than 15 minutes. Your dashboard at app.tortevex.example shows a new one (it renews itself)."
            }
            is LinkResult.RateLimited -> "Too many tries. Wait a minute, then try again."
            is LinkResult.NetworkError -> "Tortevex could not reach its servers. Check that this phone is on Wi-Fi, then try again."
            is LinkResult.ServerError -> "Something went wrong on Tortevex's side. Try again in a few minutes."
        }
        // Ok sets null, which clears any earlier error.
        errorMessage.setValue(message)
        // Only an outcome code derived from the result type is reported, never the link code.
        val outcomeCode = when (result) {
            is LinkResult.Ok -> null
            else -> "link_" + result.javaClass.simpleName
                .replace(Regex("([a-z])([A-Z])"), "$1_$2").lowercase()
        }
        // RateLimited, for example, sends link_rate_limited; Ok sends null.
        analytics.accept(outcomeCode)
        if (result is LinkResult.Ok) {
            // The code is spent: clear the stored code and the input field.
            LinkCodeStore.code.value = null
            codeText.setValue("")
            // Called only after the stored code and the input field are cleared.
            linkedHandler.invoke()
        }
    }
}
