package unnamed

import android.net.nsd.NsdManager
import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * adbd's ports of one kind found by mDNS through [source]: kind 0 = the connect service
 * ("_adb-tls-connect._tcp"), kind 1 = the pairing service ("_adb-tls-pairing._tcp").
 */
class NetworkFlow(@JvmField val kind: Int, @JvmField val source: LocalSource) {
  val serviceType: String
    get() = if (kind == 0) "_adb-tls-connect._tcp" else "_adb-tls-pairing._tcp"

  /**
   * Discovers the service while collected: each time a service of this phone resolves, all ports
   * found so far (newest last). Ends with an IOException when discovery cannot start.
   */
  fun ports(): Flow<List<Int>> = callbackFlow {
    val observer = AdbWifiObserver()
    val pending = ArrayList<Any>()
    val active = Ref.BooleanRef().apply { element = true }
    val type = serviceType
    val listener = MdnsDiscoveryListener()
    listener.services = HashMap<Any, Any>()
    listener.counter = Ref.IntRef()
    listener.startTime = System.nanoTime()
    listener.refresher = StatusPoller(source.nsd)
    listener.foundCounter = Ref.IntRef()
    listener.onNameFound = { Log.i("TortevexAdb", "discovery: $type name seen") }
    listener.isEnabled = { active.element }
    listener.lostCounter = Ref.IntRef()
    listener.errorSink = ServiceSink(this)
    listener.callback = Ref.BooleanRef()
    listener.lock = observer
    listener.pendingList = pending
    listener.foundNames = HashSet<Any>()
    source.nsd.discoverServices(type, NsdManager.PROTOCOL_DNS_SD, listener)
    awaitClose {
      synchronized(observer) {
        active.element = false
        for (callback in pending) {
          if (callback is NsdManager.ServiceInfoCallback) {
            try {
              source.nsd.unregisterServiceInfoCallback(callback)
            } catch (e: IllegalArgumentException) {
              // Not registered (any more).
            }
          }
        }
        pending.clear()
      }
      try {
        source.nsd.stopServiceDiscovery(listener)
      } catch (e: IllegalArgumentException) {
        // Discovery never started.
      }
    }
  }
}
