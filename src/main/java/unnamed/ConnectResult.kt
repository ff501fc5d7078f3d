package unnamed

/** The outcome of one reconnect to this phone's adbd and helper start. */
sealed interface ConnectResult

data object ConnectSucceeded : ConnectResult

/** adbd no longer accepts Tortevex's key. */
data object NeedsPairing : ConnectResult

/** The adbd that answered could not be shown to be this phone's. */
data object AmbiguousNetwork : ConnectResult

data class ConnectFailed(val message: String?) : ConnectResult
