package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

/**
 * Fields must be set before the listener is registered. Both callbacks run under the observer's
 * lock.
 */
public final class NsdResolveListener implements NsdManager.ResolveListener {
  public AdbWifiObserver lock;
  public Ref.BooleanRef discovery;
  public Ref.IntRef stats;
  public long startNanos;
  public StatusPoller serviceChecker;
  public ServiceSink sink;
  public Ref.IntRef registry;
  public HashMap services;
  public ArrayList serviceList;

  @Override
  public final void onResolveFailed(NsdServiceInfo serviceInfo, int i) {
    Log.w("TortevexAdb", "discovery: resolve failed (" + i + ")");
    AdbWifiObserver observer = this.lock;
    Ref.BooleanRef flag = this.discovery;
    HashMap map = this.services;
    ArrayList arrayList = this.serviceList;
    StatusPoller poller = this.serviceChecker;
    ServiceSink serviceSink = this.sink;
    Ref.IntRef counter = this.stats;
    long startTime = this.startNanos;
    Ref.IntRef counter2 = this.registry;
    synchronized (observer) {
      // busy is cleared before resolveNext so it can start the next pending resolve; a failure
      // still moves the queue on.
      flag.element = false;
      DiscoveryHelper.resolveNext(flag, map, observer, arrayList, poller, serviceSink, counter, startTime, counter2);
    }
  }

  @Override
  public final void onServiceResolved(NsdServiceInfo serviceInfo) {
    AdbWifiObserver observer = this.lock;
    Ref.BooleanRef flag = this.discovery;
    Ref.IntRef counter = this.stats;
    long startTime = this.startNanos;
    StatusPoller poller = this.serviceChecker;
    ServiceSink serviceSink = this.sink;
    Ref.IntRef counter2 = this.registry;
    HashMap map = this.services;
    ArrayList arrayList = this.serviceList;
    synchronized (observer) {
      flag.element = false;
      int i = counter.element + 1;
      counter.element = i;
      // Progress is logged on every 50th resolve. elapsed is in nanoseconds, e.g. 2,500,000,000 ns
      // prints 2500 ms.
      if (i % 50 == 0) {
        long elapsed = System.nanoTime() - startTime;
        Log.i("TortevexAdb", "discovery: " + counter.element + " resolved in " + (elapsed / 1000000) + " ms");
      }
      // A rejected service is not recorded but still advances to the next resolve below.
      if (StatusPoller.accepts(serviceInfo)) {
        String name = serviceInfo.getServiceName();
        DiscoveryHelper.recordResolved(observer, counter2, startTime, name);
        String name2 = serviceInfo.getServiceName();
        observer.addService(name2, serviceInfo.getPort());
        // Emits a fresh list of all known endpoints after each addition.
        serviceSink.emit(CollectionsKt.toList((LinkedHashSet) observer.endpoints));
      }
      DiscoveryHelper.resolveNext(flag, map, observer, arrayList, poller, serviceSink, counter, startTime, counter2);
    }
  }
}
