// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** composableLambda(key, block): wraps a lambda body as a ComposableContent. */
public final class ComposableLambdas {
    /** A composable lambda that shows nothing (with or without a scope). */
    public static final ComposableContent EMPTY = new ComposableContent(0, false, new Nothing());

    public static ComposableContent composableLambda(int key, Object block, Composer composer) {
        return new ComposableContent(key, true, block);
    }

    private static final class Nothing implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
        @Override
        public Object invoke(Object composer, Object changed) {
            return Unit.INSTANCE;
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            return Unit.INSTANCE;
        }
    }

    private ComposableLambdas() {
    }

    /** coroutineScope(block) (kotlinx.coroutines.CoroutineScopeKt). */
    public static Object runScoped(Function2 block, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
