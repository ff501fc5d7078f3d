/*
 * Continuation frame for TaskCancelManager.cancelStaleTask that keeps its suspended locals between
 * resumptions.
 */
package unnamed;

import java.util.LinkedHashSet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendingContinuation extends ContinuationImpl {
  public final TaskCancelManager owner;

  public String name;

  public SuspendingContinuation(TaskCancelManager owner, Continuation parent) {
    super(parent);
    this.owner = owner;
  }

  public Object result;
  public StopTasksState handle;
  public Mutex parent3;
  public LinkedHashSet seen;
  public int labelFlags;

  @Override
  public final Object invokeSuspend(final Object $result) {
    result = $result;
    // The sign bit of labelFlags is set before cancelStaleTask is called again with this frame as
    // its continuation.
    labelFlags = labelFlags | Integer.MIN_VALUE;
    return owner.cancelStaleTask(null, this);
  }
}
