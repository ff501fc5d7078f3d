package unnamed;

public final class LifecycleHolder extends LifecycleBase {
    /**
     * Adds nothing; the resolver goes straight to LifecycleBase.
     */
    public LifecycleHolder(ComposableAction resolver) {
        super(resolver);
    }
}
