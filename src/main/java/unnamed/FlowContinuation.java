package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
  public FlowStateMachine stateMachine;
  public FlowResult lastResult;
  public Object input;
  public int resumeState;
  public final FlowOwner owner;

  public FlowContinuation(FlowOwner scope, ContinuationImpl compensation) {
    super(compensation);
    this.owner = scope;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.input = result;
    // The sign bit marks a resumed call, so process continues from resumeState with this
    // continuation.
    this.resumeState |= Integer.MIN_VALUE;
    return this.owner.process(null, this);
  }
}
