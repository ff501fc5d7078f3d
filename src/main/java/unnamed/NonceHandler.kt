package unnamed

/**
 * Issues the nonces that prove an adb shell runs on this phone (ShellProofProvider "prove"),
 * kept in the [settings] results.
 */
class NonceHandler(@JvmField val kind: Int, @JvmField val newNonce: () -> String, @JvmField val settings: () -> ConnectTask)
