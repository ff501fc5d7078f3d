package unnamed;

/** Watches the default network (NetworkCallbackHandler kind 0) and tells {@link #listener} of changes. */
public final class DefaultNetworkWatcher {
    public final NetworkTracker tracker;
    public final NetworkListener listener;

    public DefaultNetworkWatcher(NetworkTracker tracker, NetworkListener listener) {
        this.tracker = tracker;
        this.listener = listener;
    }
}
