/*
 * Network callback whose kind byte selects the target. Kind 0 serves a DefaultNetworkWatcher and
 * any other kind a NetworkMonitor. Networks are keyed by their toString form, and shared state is
 * changed only while holding that object's lock.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkCallbackHandler extends ConnectivityManager.NetworkCallback {
  public final byte kind;

  public final Object target;

  public NetworkCallbackHandler(Object t, byte kind) {
    super();
    this.kind = kind;
    this.target = t;
  }

  @Override
  public final void onAvailable(final Network network) {
    switch (kind) {
      case 0: {
        DefaultNetworkWatcher self = (DefaultNetworkWatcher) target;
        var h = (NetworkTracker) self.tracker;
        final var networkKey = network.toString();
        synchronized (h) {
          // A pending network that becomes available is consumed without notifying.
          if (networkKey.equals(h.pendingNetwork)) {
            h.pendingNetwork = null;
            return;
          }
        }
        // Runs outside the synchronized block, so the listener is called without the tracker lock
        // held.
        self.listener.notifyChanged();
        break;
      }

      default: {
        NetworkMonitor self = (NetworkMonitor) target;
        NetworkSet set = NetworkMonitor.NETWORKS;
        final var key = network.toString();
        var added = false;
        synchronized (set) {
          // add returns false for a network that is already recorded, so a duplicate triggers no
          // notification.
          added = set.items.add(key);
        }
        if (added) {
          self.listener.notifyChanged();
        }
        break;
      }
    }
  }

  @Override
  public final void onLost(final Network network) {
    switch (kind) {
      case 0: {
        DefaultNetworkWatcher self = (DefaultNetworkWatcher) target;
        var h = (NetworkTracker) self.tracker;
        synchronized (h) {
          // Losing any network clears the pending one, whichever network was lost.
          h.pendingNetwork = null;
        }
        break;
      }

      default: {
        NetworkSet set = NetworkMonitor.NETWORKS;
        final var key = network.toString();
        synchronized (set) {
          // Removal sends no notification, unlike addition in onAvailable.
          set.items.remove(key);
        }
        break;
      }
    }
  }
}
