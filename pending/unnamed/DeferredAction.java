package unnamed;

public final class DeferredAction extends sq0 implements jc0 {
    public final jc0 success;
    public final FailureHandler fail;
    public final String name;
    public final ContentState callback;
    public final ActionExecutor executor;

    public DeferredAction(ActionExecutor executor, jc0 success, FailureHandler fail, String name, ContentState callback) {
        super(0);
        this.executor = executor;
        this.success = success;
        this.fail = fail;
        this.name = name;
        this.callback = callback;
    }

    /**
     * Each call forwards the four stored values to the executor, in the order given at
     * construction.
     */
    public final Object n() {
        this.executor.execute(this.success, this.fail, this.name, this.callback);
        return af2.a;
    }
}
