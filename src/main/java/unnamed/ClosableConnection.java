package unnamed;

public final class ClosableConnection implements ClosableHandle {

    public Ticker connection;

    @Override
    public final void close() {
        // Closing completes the connection normally; it does not cancel it.
        this.connection.complete(af2.a);
    }
}
