package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * One discovery's bookkeeping, also its lock: names seen while discovery was on ({@link #knownNames}),
 * names waiting to be resolved ({@link #newNames}), names seen while it was off ({@link #lostNames}),
 * and the ports found so far, oldest first.
 */
public final class AdbWifiObserver {
    public final HashSet<String> knownNames = new HashSet<>();
    public final ArrayList<String> newNames = new ArrayList<>();
    public final ArrayList<String> lostNames = new ArrayList<>();
    public final LinkedHashSet<Integer> endpoints = new LinkedHashSet<>();
    private final HashMap<String, Integer> portsByName = new HashMap<>();

    /** Records the port of a resolved service; a service that moved to another port drops its old one. */
    public void addService(String name, int port) {
        Integer old = portsByName.put(name, port);
        if (old != null) {
            endpoints.remove(old);
        }
        endpoints.remove(port);
        endpoints.add(port);
    }
}
