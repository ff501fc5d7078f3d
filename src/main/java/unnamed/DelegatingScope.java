/*
 * Wraps one Handle fixed at construction and returns that same Handle from every getHandle call.
 */
package unnamed;

public final class DelegatingScope implements HandleProvider{
	public final Handle delegate;

    public DelegatingScope(Handle delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Handle getHandle() {
        return delegate;
    }
}
