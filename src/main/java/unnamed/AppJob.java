package unnamed;

import ai.tortevex.agent.TortevexApp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Work launched on the app scope. Kind 1 runs when MainActivity resumes: the person may have come
 * back from Settings, so the remembered adb session is checked against Wireless debugging again and
 * a stale notification 6 goes away. It runs off the main thread because it takes the controller
 * lock.
 */
public final class AppJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TortevexApp app;
    public final byte kind;

    public AppJob(TortevexApp app, Continuation continuation, byte kind) {
        super(2, continuation);
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AppJob(app, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AppJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        app.cancelStaleNotification();
        return Unit.INSTANCE;
    }
}
