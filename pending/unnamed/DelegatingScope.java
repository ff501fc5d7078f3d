package unnamed;

public final class DelegatingScope implements HandleProvider{
	public final hv0 delegate;

    public DelegatingScope(hv0 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final hv0 getHandle() {
        // Returns the very instance given to the constructor.
        return delegate;
    }
}
