package unnamed;

/**
 * Holds a fixed DispatcherGroup and Dispatcher pair, and neither is checked for null.
 */
public final class ValuePair {
    public final DispatcherGroup first;
    public final Dispatcher second;

    public ValuePair(DispatcherGroup first, Dispatcher second) {
        this.first = first;
        this.second = second;
    }
}
