/*
 * Packs a call to ActionExecutor.execute as a no-argument function. The executor, success action,
 * failure handler, name and callback are captured at construction and passed in that order on each
 * invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredAction extends Lambda implements Function0 {
    public final Function0 success;
    public final FailureHandler fail;
    public final String name;
    public final DrawDirection callback;
    public final ActionExecutor executor;

    public DeferredAction(ActionExecutor executor, Function0 success, FailureHandler fail, String name, DrawDirection callback) {
        super(0);
        this.executor = executor;
        this.success = success;
        this.fail = fail;
        this.name = name;
        this.callback = callback;
    }

    public final Object invoke() {
        this.executor.execute(this.success, this.fail, this.name, this.callback);
        // Whatever execute does, the caller of invoke only gets Unit back.
        return Unit.INSTANCE;
    }
}
