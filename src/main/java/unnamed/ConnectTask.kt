package unnamed

/**
 * What ShellProofProvider hands out: the one-shot helper link published just before the helper
 * starts (with the time it was issued) and the nonces waiting to be proved over `adb shell`.
 */
class ConnectTask(@JvmField val clock: () -> Long) {
    @JvmField
    var pending: HelperLink? = null

    @JvmField
    var issuedAt: Long = 0

    @JvmField
    val results = HashMap<String, Boolean>()
}
