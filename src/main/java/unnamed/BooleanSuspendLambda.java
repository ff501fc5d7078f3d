/*
 * A coroutine lambda that takes an int and a continuation and yields whether the int is above
 * zero. invoke builds a fresh instance through create, which copies the int into value, then runs
 * invokeSuspend on that instance at once; this step never suspends and returns a boxed Boolean.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public int value;

    public BooleanSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int intValue = ((Number)arg1).intValue();
        return ((BooleanSuspendLambda)this.create(intValue, ((Continuation)arg2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object arg, Continuation completion) {
        BooleanSuspendLambda lambda = new BooleanSuspendLambda(2, completion);
        lambda.value = ((Number)arg).intValue();
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int value = this.value;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A resumed result that holds a failure is thrown here, before the check.
        ResultKt.throwOnFailure(result);
        // Zero and negative values give false; 3 gives true.
        return value > 0;
    }
}
