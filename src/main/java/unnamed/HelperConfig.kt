package unnamed

/** What the handshake settled for one link session: the helper's and the app's nonces. */
data class HelperConfig(val helperNonce: String, val appNonce: String)
