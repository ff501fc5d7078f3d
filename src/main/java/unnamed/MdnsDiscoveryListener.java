/*
 * An Android NSD discovery listener that logs start, stop and failure events. For each found
 * service, it updates name bookkeeping shared through the lock object and then hands off to a
 * resolve step. All found-service work runs inside a block synchronized on that lock, which keeps
 * its name sets and lists consistent with other code holding the same lock. Counters and flags
 * live in Ref holders, so their updates are seen by whoever shares them.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class MdnsDiscoveryListener implements NsdManager.DiscoveryListener {
    public HashMap services;
    public Ref.IntRef counter;
    public long startTime;
    public StatusPoller refresher;
    public Ref.IntRef foundCounter;
    public Function0 onNameFound;
    public Function0 isEnabled;
    public Ref.IntRef lostCounter;
    public ServiceSink errorSink;
    public Ref.BooleanRef callback;
    public AdbWifiObserver lock;
    public ArrayList pendingList;
    public HashSet foundNames;

    @Override
    public final void onDiscoveryStarted(String serviceType) {
        serviceType.getClass();
        Log.i("TortevexAdb", "discovery: started");
    }

    @Override
    public final void onDiscoveryStopped(String serviceType) {
        serviceType.getClass();
        Log.i("TortevexAdb", "discovery: stopped");
    }

    @Override
    public final void onServiceFound(NsdServiceInfo serviceInfo) {
        serviceInfo.getClass();
        synchronized (this.lock) {
            // onNameFound fires only the first time this listener sees a service name, because
            // HashSet.add returns false for repeats.
            if (this.foundNames.add(serviceInfo.getServiceName())) {
                this.onNameFound.invoke();
            }
            boolean enabled = (Boolean)this.isEnabled.invoke();
            String name = serviceInfo.getServiceName();
            name.getClass();
            HashSet known = (HashSet)this.lock.knownNames;
            ArrayList newNames = (ArrayList)this.lock.newNames;
            ArrayList lostNames = (ArrayList)this.lock.lostNames;
            // When enabled, a name newly added to the known set that was also in the lost list
            // moves from the lost list to the new list; removal is attempted only if the add
            // succeeded.
            if (enabled && known.add(name) && lostNames.remove(name)) {
                newNames.add(name);
            }
            // A name already in either list is left alone. Otherwise it joins the new list if
            // known, or the lost list if not, and its service info is stored by name, replacing
            // any earlier entry.
            if (!lostNames.contains(name) && !newNames.contains(name)) {
                if (known.contains(name)) {
                    newNames.add(name);
                } else {
                    lostNames.add(name);
                }
                this.services.put(serviceInfo.getServiceName(), serviceInfo);
                // The counter rises only while enabled, and timing is logged only for the first 64
                // such names, as whole milliseconds since startTime.
                if (enabled && ++this.counter.element <= 64) {
                    Log.i("TortevexAdb", "discovery: new name found at +"
                            + (System.nanoTime() - this.startTime) / 1000000L + " ms");
                }
            }
            // Runs on every found event, repeats included, while still holding the lock.
            DiscoveryHelper.resolveNext(
                    this.callback,
                    this.services,
                    this.lock,
                    this.pendingList,
                    this.refresher,
                    this.errorSink,
                    this.lostCounter,
                    this.startTime,
                    this.foundCounter);
        }
    }

    @Override
    public final void onServiceLost(NsdServiceInfo serviceInfo) {
        serviceInfo.getClass();
        synchronized (this.lock) {
            String lostName = serviceInfo.getServiceName();
            lostName.getClass();
        }
    }

    @Override
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
        serviceType.getClass();
        Log.w("TortevexAdb", "discovery: start failed (" + errorCode + ")");
        // A start failure is also passed to the error sink as an IOException carrying the error
        // code, whereas a stop failure is only logged.
        this.errorSink.report(
                new IOException("mDNS discovery failed to start (" + errorCode + ")"));
    }

    @Override
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
        serviceType.getClass();
        Log.w("TortevexAdb", "discovery: stop failed (" + errorCode + ")");
    }
}
