/*
 * A five-argument suspend lambda that captures a session, request, port and credentials, then
 * builds a NotificationState from them without suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function5;

public final class SuspendCallContinuation extends ByteTaggedContinuation implements Function5 {
    public NotificationState session;
    public UiState request;
    public Integer port;
    public Credentials credentials;

    public SuspendCallContinuation(int tag, Continuation $completion) {
        super(tag, $completion);
    }

    @Override
    public final Object invoke(Object session, Object request,
            Object port, Object credentials, Object $completion) {
        // Each invocation builds a new instance tagged 5 and stores the arguments there, leaving
        // this instance's fields untouched.
        SuspendCallContinuation cont = new SuspendCallContinuation(5, (Continuation)$completion);
        cont.session = (NotificationState)session;
        cont.request = (UiState)request;
        cont.port = (Integer)port;
        cont.credentials = (Credentials)credentials;
        return cont.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NotificationState session = this.session;
        UiState request = this.request;
        Integer port = this.port;
        Credentials creds = this.credentials;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before any captured field is used.
        ResultKt.throwOnFailure(result);
        // The credentials' user, token and remember values are cast to String, String and Boolean,
        // and 527 is passed to create unchanged.
        return NotificationState.create(session, request, port,
                (String)creds.user, (String)creds.token, (Boolean)creds.remember, 527);
    }
}
