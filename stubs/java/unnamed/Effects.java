// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * DisposableEffect, LaunchedEffect and collectAsState, each kept in a remembered slot: the effect
 * starts after the pass that first reaches it, and is disposed/cancelled when its keys change or its
 * group is no longer visited.
 */
public final class Effects {
    /** The DisposableEffectScope an effect is invoked with. */
    public static final Object SCOPE = new Object();

    /** effect(SCOPE) runs once per keys; its DisposableResult (if any) is disposed when they change or the slot goes. */
    public static void DisposableEffect(Object key1, Object key2, Function1 effect, Composer composer) {
        boolean changed = composer.changed(key1) | composer.changed(key2);
        Object slot = composer.rememberedValue();
        if (changed || slot == Sentinels.INSTANCE) {
            composer.updateRememberedValue(new DisposableHolder(effect));
        }
    }

    /** block(scope, continuation) runs as a coroutine on the main looper, cancelled when the keys change or the slot goes. */
    public static void LaunchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
        boolean changed = composer.changed(key1) | composer.changed(key2);
        Object slot = composer.rememberedValue();
        if (changed || slot == Sentinels.INSTANCE) {
            composer.updateRememberedValue(new LaunchedJob(composer, block));
        }
    }

    /** StateFlow.collectAsState: a state that follows flow while this slot stays in the composition. */
    public static ReadableState collectAsState(StateFlow flow, Composer composer) {
        boolean changed = composer.changed(flow);
        Object slot = composer.rememberedValue();
        if (changed || slot == Sentinels.INSTANCE) {
            slot = new SnapshotMutableState(flow.getValue());
            composer.updateRememberedValue(slot);
        }
        SnapshotMutableState state = (SnapshotMutableState) slot;
        FlowCollector collector = (value, continuation) -> {
            state.setValue(value);
            return Unit.INSTANCE;
        };
        Function2 block = (Function2<Object, Object, Object>) (scope, continuation) ->
                flow.collect(collector, (kotlin.coroutines.Continuation) continuation);
        LaunchedEffect(flow, state, block, composer);
        return state;
    }

    private static final class DisposableHolder implements RememberObserver {
        private final Function1 effect;
        private Object result;

        DisposableHolder(Function1 effect) {
            this.effect = effect;
        }

        @Override
        public void onRemembered() {
            result = effect.invoke(SCOPE);
        }

        @Override
        public void onForgotten() {
            if (result instanceof DisposableResult) {
                ((DisposableResult) result).dispose();
            }
            result = null;
        }
    }

    private static final class LaunchedJob implements RememberObserver {
        private final Composer composer;
        private final Function2 block;
        private Job job;

        LaunchedJob(Composer composer, Function2 block) {
            this.composer = composer;
            this.block = block;
        }

        @Override
        public void onRemembered() {
            job = BuildersKt.launch(composer.effectScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        }

        @Override
        public void onForgotten() {
            if (job != null) {
                job.cancel(null);
                job = null;
            }
        }
    }

    private Effects() {
    }
}
