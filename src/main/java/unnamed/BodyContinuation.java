/*
 * Resumes a suspended DispatchAction.execute: each resume stores the result, sets the sign bit of
 * label and calls execute again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class BodyContinuation extends JobChildNode {
   public final DispatchAction body;
   public Object result;
   public int label;

   public BodyContinuation(DispatchAction action, Continuation completion) {
      super(completion);
      this.body = action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.body.execute(null, this);
   }
}
