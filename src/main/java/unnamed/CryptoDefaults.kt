/*
 * Shares one SecureRandom-backed NonceSource for random hex nonces.
 */
package unnamed

import java.security.SecureRandom

object CryptoDefaults {
  @JvmField
  val nonceSource = NonceSource(SecureRandom())
}

/** Random nonces: 32 bytes as lowercase hex. */
class NonceSource(private val random: SecureRandom) {
  fun randomNonce(): String {
    val bytes = ByteArray(32)
    random.nextBytes(bytes)
    // Two hex digits per byte give 64 characters.
    return bytes.joinToString("") { "%02x".format(it) }
  }
}
