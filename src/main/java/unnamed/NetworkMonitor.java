package unnamed;

/** Watches every network (NetworkCallbackHandler other kinds): a network new to {@link #NETWORKS} is a change. */
public final class NetworkMonitor {
    public static final NetworkSet NETWORKS = new NetworkSet();
    public final NetworkListener listener;

    public NetworkMonitor(NetworkListener listener) {
        this.listener = listener;
    }
}
