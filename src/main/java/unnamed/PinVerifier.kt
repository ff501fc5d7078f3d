package unnamed

import java.security.SecureRandom

/**
 * Pairs Tortevex with this phone's adbd using the code the person types into [prompt]'s
 * notification, on a port [pairingPorts] finds; [onPaired] starts the helper afterwards.
 * The pairing itself comes with later work.
 */
class PinVerifier(
  @JvmField val pairingPorts: () -> PortWatcher,
  @JvmField val prompt: CodePrompt,
  @JvmField val store: HelperPrefs,
  @JvmField val onPaired: () -> Boolean,
  @JvmField val random: SecureRandom,
  @JvmField val clock: () -> Long,
) {
  /** True while a pairing code is awaited: Wireless debugging must then stay on. */
  @Volatile
  @JvmField
  var awaitingCode = false
}
