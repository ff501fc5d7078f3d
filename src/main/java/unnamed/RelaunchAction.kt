package unnamed

import ai.tortevex.agent.TortevexApp
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Callbacks that read the app and the boot count, one [kind] each. */
class RelaunchAction<out T>(@JvmField val kind: Int, @JvmField val app: TortevexApp, @JvmField val bootCount: () -> Int) : () -> T {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): T =
    when (kind) {
      // RecoveryManager.currentNetwork: a key for the Wi-Fi network in use, or null without Wi-Fi.
      // Network ids are only unique within one boot, so the boot count is part of the key.
      23 -> {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity?.activeNetwork
        val capabilities = network?.let { connectivity.getNetworkCapabilities(it) }
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
          "${bootCount()}:$network"
        } else {
          null
        }
      }
      else -> throw IllegalArgumentException("RelaunchAction kind $kind")
    } as T
}
