package unnamed;

public final class BooleanSuspendLambda extends k32 implements yc0 {
    public int value;

    public BooleanSuspendLambda(int arity, lu completion) {
        super(arity, completion);
    }

    @Override
    public final Object c(Object arg1, Object arg2) {
        int intValue = ((Number)arg1).intValue();
        return ((BooleanSuspendLambda)this.p(((lu)arg2), intValue)).r(af2.a);
    }

    @Override
    public final lu p(lu completion, Object arg) {
        // A fresh instance per call keeps each invocation's value separate.
        BooleanSuspendLambda lambda = new BooleanSuspendLambda(2, completion);
        lambda.value = ((Number)arg).intValue();
        return lambda;
    }

    @Override
    public final Object r(Object result) {
        int value = this.value;
        fw suspended = fw.COROUTINE_SUSPENDED;
        t30.Q(result);
        // Only positive values give true; zero and negative values give false.
        return value > 0;
    }
}
