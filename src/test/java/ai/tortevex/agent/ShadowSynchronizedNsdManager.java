package ai.tortevex.agent;

import android.net.Network;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import com.google.common.collect.ImmutableList;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNsdManager;

/**
 * NsdManager is safe to call from any thread on a device, and the app starts and stops its two discoveries on background
 * threads at once. Robolectric's shadow keeps its listeners in plain maps, so each call here takes one lock. Its
 * stopServiceDiscovery also forgets every discovery of the listener's service type, where NsdManager stops only that one:
 * a discovery restarted before the old one has stopped would be lost, so the others are kept.
 */
@Implements(NsdManager.class)
public class ShadowSynchronizedNsdManager extends ShadowNsdManager {
    private static final Object LOCK = new Object();

    @Implementation(minSdk = 33)
    @Override
    protected void discoverServices(String serviceType, int protocolType, Network network, Executor executor,
            NsdManager.DiscoveryListener listener) {
        synchronized (LOCK) {
            super.discoverServices(serviceType, protocolType, network, executor, listener);
        }
    }

    @Implementation
    @Override
    protected void stopServiceDiscovery(NsdManager.DiscoveryListener listener) {
        synchronized (LOCK) {
            String type = getDiscoveryListenerServiceType(listener);
            List<NsdManager.DiscoveryListener> registered = getDiscoveryListeners(type);
            ArrayList<NsdManager.DiscoveryListener> others = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
            others.remove(listener);
            super.stopServiceDiscovery(listener);
            if (!others.isEmpty()) listenersByType().put(type, others);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ArrayList<NsdManager.DiscoveryListener>> listenersByType() {
        try {
            Field field = ShadowNsdManager.class.getDeclaredField("discoveryServiceTypes");
            field.setAccessible(true);
            return (Map<String, ArrayList<NsdManager.DiscoveryListener>>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation(minSdk = 34)
    @Override
    protected void registerServiceInfoCallback(NsdServiceInfo serviceInfo, Executor executor,
            @ClassName("android.net.nsd.NsdManager$ServiceInfoCallback") Object callback) {
        synchronized (LOCK) {
            super.registerServiceInfoCallback(serviceInfo, executor, callback);
        }
    }

    @Implementation(minSdk = 34)
    @Override
    protected void unregisterServiceInfoCallback(@ClassName("android.net.nsd.NsdManager$ServiceInfoCallback") Object callback) {
        synchronized (LOCK) {
            super.unregisterServiceInfoCallback(callback);
        }
    }

    @Override
    public ImmutableList<NsdManager.DiscoveryListener> getDiscoveryListeners(String serviceType) {
        synchronized (LOCK) {
            return super.getDiscoveryListeners(serviceType);
        }
    }

    @Override
    public ImmutableList<NsdManager.ServiceInfoCallback> getServiceInfoCallbacks(NsdServiceInfo serviceInfo) {
        synchronized (LOCK) {
            return super.getServiceInfoCallbacks(serviceInfo);
        }
    }
}
