/*
 * Every callback runs while holding the AdbWifiObserver monitor, which also stores the endpoints.
 * Each one ends by calling DiscoveryHelper.resolveNext with the shared state, so the pending queue
 * moves on after a failure and after an update. Ref holders let this callback and the helper share
 * flags and counters.
 */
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
 * Follows one discovered service; once it resolves with a usable port the
 * endpoint is recorded and the sink gets the updated endpoint list.
 */
public final class ServiceDiscoveryCallback implements NsdManager.ServiceInfoCallback {
    public AdbWifiObserver lock;

    public ArrayList pending;
    public StatusPoller resolver;
    public Ref.BooleanRef enabled;
    public Ref.BooleanRef paused;
    public ServiceSink sink;
    /**
     * Counts only while enabled is set.
     */
    public Ref.IntRef resolvedCounter;
    public long startTime;
    public Ref.IntRef lastCounter;
    public NsdServiceInfo currentInfo;
    public HashMap servicesByName;

    @Override
    public final void onServiceInfoCallbackRegistrationFailed(int i) {
        Log.w("NimboAdb", "discovery: follow failed (" + i + ")");
        synchronized (this.lock) {
            // A failed registration still moves the queue on, so later services get resolved.
            DiscoveryHelper.resolveNext(this.enabled, this.paused, this.servicesByName, this.lock, this.pending, this.resolver, this.sink, this.resolvedCounter, this.startTime, this.lastCounter);
        }
    }

    @Override
    public final void onServiceInfoCallbackUnregistered() {
        // No action needed.
    }

    @Override
    public final void onServiceUpdated(NsdServiceInfo info) {
        AdbWifiObserver lock = this.lock;
        synchronized (lock) {
            if (this.enabled.element) {
                int n = this.resolvedCounter.element + 1;
                this.resolvedCounter.element = n;
                // Logs progress on every 50th resolution. For example, the 100th logs the
                // milliseconds elapsed since startTime, taken as nanoseconds divided by 1,000,000.
                if (n % 50 == 0) {
                    long elapsedMs = (System.nanoTime() - this.startTime) / 1000000L;
                    Log.i("NimboAdb", "discovery: " + n + " resolved in " + elapsedMs + " ms");
                }
            }

            // An endpoint needs a positive port and must pass StatusPoller.accepts; otherwise only the
            // queue advances.
            if (info.getPort() > 0 && StatusPoller.accepts(info)) {
                if (this.enabled.element) {
                    // The name comes from currentInfo, the service this callback follows, not from
                    // the updated info.
                    String serviceName = this.currentInfo.getServiceName();
                    DiscoveryHelper.recordResolved(lock, this.lastCounter, this.startTime, serviceName);
                }
                String serviceName = this.currentInfo.getServiceName();
                lock.addService(serviceName, info.getPort());
                // The sink gets a copied list of the endpoints in insertion order, not the live
                // set.
                this.sink.emit(CollectionsKt.toList((LinkedHashSet) lock.endpoints));
            }
            DiscoveryHelper.resolveNext(this.enabled, this.paused, this.servicesByName, this.lock, this.pending, this.resolver, this.sink, this.resolvedCounter, this.startTime, this.lastCounter);
        }
    }

    @Override
    public final void onServiceLost() {
        // Intentional no-op.
    }
}
