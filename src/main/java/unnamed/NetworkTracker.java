package unnamed;

/** The network whose first onAvailable is already known and must not count as a change. */
public final class NetworkTracker {
    public String pendingNetwork;
}
