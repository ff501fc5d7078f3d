package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendContinuation3 extends ContinuationImpl {
  public Mutex stateMachine;
  public ControlParams lastResult;
  public CompletableDeferred layoutState;
  public Object input;
  public int resumeState;
  public final RelayLink owner;

  public SuspendContinuation3(RelayLink canvas, Continuation callback) {
    super(callback);
    this.owner = canvas;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.input = result;
    // The sign bit marks a resumed call, and exchange is re-entered with this continuation to
    // continue from resumeState.
    this.resumeState |= Integer.MIN_VALUE;
    return this.owner.exchange(null, this);
  }
}
