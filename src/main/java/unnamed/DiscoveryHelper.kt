package unnamed

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The resolve queue of one mDNS discovery: the names in [AdbWifiObserver.newNames] are resolved one at
 * a time (API 34+: followed with a ServiceInfoCallback). Every call runs under the observer's lock.
 */
object DiscoveryHelper {
  /** Starts on the next waiting name, unless a resolve is still running ([busy]). */
  @JvmStatic
  fun resolveNext(
    busy: Ref.BooleanRef,
    services: HashMap<Any, Any>,
    observer: AdbWifiObserver,
    pending: ArrayList<Any>,
    resolver: StatusPoller,
    sink: ServiceSink,
    resolved: Ref.IntRef,
    startTime: Long,
    logged: Ref.IntRef,
  ) {
    if (busy.element) return
    while (observer.newNames.isNotEmpty()) {
      val info = services[observer.newNames.removeAt(0)] as NsdServiceInfo? ?: continue
      busy.element = true
      if (Build.VERSION.SDK_INT >= 34) {
        val callback = ServiceDiscoveryCallback()
        callback.lock = observer
        callback.pending = pending
        callback.resolver = resolver
        // True while this is the service being followed.
        callback.enabled = Ref.BooleanRef().apply { element = true }
        callback.paused = busy
        callback.sink = sink
        callback.resolvedCounter = resolved
        callback.startTime = startTime
        callback.lastCounter = logged
        callback.currentInfo = info
        callback.servicesByName = services
        pending.add(callback)
        resolver.nsd.registerServiceInfoCallback(info, resolver.executor, callback)
        // A service that does not answer within a second must not hold up the others.
        val timeout = DelayedSync(observer, callback.enabled, busy, services, pending, resolver, sink, resolved, startTime, logged)
        sink.scope.launch { timeout() }
      } else {
        val listener = NsdResolveListener()
        listener.lock = observer
        listener.discovery = busy
        listener.stats = resolved
        listener.startNanos = startTime
        listener.serviceChecker = resolver
        listener.sink = sink
        listener.registry = logged
        listener.services = services
        listener.serviceList = pending
        @Suppress("DEPRECATION")
        resolver.nsd.resolveService(info, listener)
      }
      return
    }
  }

  /** API 34+: stops following the service of [current] if it still is the one followed, then starts on the next name. */
  @JvmStatic
  fun resolveNext(
    current: Ref.BooleanRef,
    busy: Ref.BooleanRef,
    services: HashMap<Any, Any>,
    observer: AdbWifiObserver,
    pending: ArrayList<Any>,
    resolver: StatusPoller,
    sink: ServiceSink,
    resolved: Ref.IntRef,
    startTime: Long,
    logged: Ref.IntRef,
  ) {
    if (current.element) {
      current.element = false
      for (callback in pending) {
        try {
          resolver.nsd.unregisterServiceInfoCallback(callback as NsdManager.ServiceInfoCallback)
        } catch (e: IllegalArgumentException) {
          // Its registration failed: nothing to unregister.
        }
      }
      pending.clear()
      busy.element = false
    }
    resolveNext(busy, services, observer, pending, resolver, sink, resolved, startTime, logged)
  }

  /** Logs when a service of this phone resolved (the first 64 of a discovery). */
  @JvmStatic
  fun recordResolved(observer: AdbWifiObserver, logged: Ref.IntRef, startTime: Long, name: String) {
    if (++logged.element <= 64) {
      Log.i("TortevexAdb", "discovery: resolved " + name + " at +" + (System.nanoTime() - startTime) / 1_000_000L + " ms")
    }
  }
}
