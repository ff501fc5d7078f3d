package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.concurrent.Executor;

/** Resolves found adb services through {@link #nsd}; {@link #accepts} keeps only those of this phone. */
public final class StatusPoller {
    public final NsdManager nsd;
    /** Where ServiceInfoCallbacks run (API 34+): on NsdManager's own thread. */
    public final Executor executor = Runnable::run;

    public StatusPoller(NsdManager nsd) {
        this.nsd = nsd;
    }

    /** True when the service's host is this phone: adbd of another device on the network is of no use. */
    @SuppressWarnings("deprecation")
    public static boolean accepts(NsdServiceInfo info) {
        InetAddress host = info.getHost();
        if (host == null) {
            return false;
        }
        try {
            return host.isLoopbackAddress() || NetworkInterface.getByInetAddress(host) != null;
        } catch (SocketException e) {
            return false;
        }
    }
}
