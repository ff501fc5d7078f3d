/*
 * Runs one step of opening or closing a JobOwner's gate without suspending. When opening, it
 * creates a GateState, starts an emit job on the owner's scope and stores the gate on the owner.
 * When closing, it wraps the current gate in a GateView, starts an emit job for it and clears the
 * gate. Both branches read and write owner.gate, so a close only acts after an open, and a second
 * open or close in a row does nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Opens (mode 0) or closes (mode 1) the owner's gate and starts the matching job.
 */
public final class JobToggle extends SuspendBlock implements Function2<Object, Object, Object> {

    /**
     * Only 0 selects the open branch; any other value takes the close branch.
     */
    public final byte mode;

    public final JobOwner owner;

    public JobToggle(JobOwner owner, Continuation continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both cases create a fresh instance bound to the given continuation and run it at once
        // with Unit, so the call finishes before it returns Unit.
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (mode) {
            case 0:
                ((JobToggle) create(continuation, scope)).invokeSuspend(unit);
                return unit;
            default:
                ((JobToggle) create(continuation, scope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object obj) {
        byte mode = this.mode;
        final JobOwner owner = this.owner;
        // A non-zero mode is rebuilt as 1, which leaves the branch choice unchanged.
        switch (mode) {
            case 0:
                return new JobToggle(owner, completion, (byte) 0);
            default:
                return new JobToggle(owner, completion, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        final JobOwner owner = this.owner;
        switch (mode) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value passed in is a failed result, before the gate is touched.
                ResultUtils.throwOnFailure(obj);
                // If a gate already exists this does nothing, so a repeated open keeps the first
                // GateState.
                if (owner.gate == null) {
                    final GateState gateState = new GateState();
                    final Key2 key = owner.key;
                    // With no key the gate is still stored but no emit job starts.
                    if (key != null) {
                        BuildersKt.launch(owner.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InteractionEmitJob(key, gateState, null, (byte) 0));
                    }
                    owner.gate = gateState;
                }
                break;
            default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                final GateState gateState2 = owner.gate;
                // No gate means nothing is open, so closing does nothing.
                if (gateState2 != null) {
                    final GateView gateView = new GateView(gateState2);
                    final Key2 key2 = owner.key;
                    if (key2 != null) {
                        BuildersKt.launch(owner.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InteractionEmitJob(key2, gateView, null, (byte) 1));
                    }
                    // Cleared even when there is no key, so the next open builds a new GateState.
                    owner.gate = null;
                }
                break;
        }
        return unit;
    }
}
