/*
 * Closing asks the held manager to cancel the held handle.
 */
package unnamed;

public final class CloseableResource implements AutoCloseable {

    public HandleManager manager;

    public Handle handle;

    @Override
    public final void close() {
        manager.cancel(handle);
    }
}
