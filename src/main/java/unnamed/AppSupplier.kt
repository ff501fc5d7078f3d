package unnamed

import ai.tortevex.agent.TortevexApp

/** Supplies a part of the app, one [kind] each. */
class AppSupplier<out T>(@JvmField val kind: Int, @JvmField val app: TortevexApp) : () -> T {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): T =
    when (kind) {
      // NonceHandler: where the nonces that ShellProofProvider "prove" confirms are kept.
      2 -> app.settings
      else -> throw IllegalArgumentException("AppSupplier kind $kind")
    } as T
}
