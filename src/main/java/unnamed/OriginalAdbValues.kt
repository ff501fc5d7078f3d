package unnamed

/** The adb settings' values from before Tortevex changed them, for the helper to put back. */
data class OriginalAdbValues(val connectionTime: Long?, val adbEnabled: Long?)
