package unnamed

/** A certificate (base64 DER) that the helper keeps trusting while it removes itself. */
data class PackedTrust(val cert: String)
