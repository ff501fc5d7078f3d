/*
 * Bridges a Choreographer frame callback to a coroutine: the frame time goes to frameTask, and its
 * result, or any thrown error wrapped as a failure, resumes resultSink.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {

   /**
    * Must be set, together with frameTask, before doFrame runs.
    */
   public Continuation resultSink;
   public Function1 frameTask;

   @Override
   public void doFrame(final long p) {
      final Continuation resultSink = this.resultSink;
      final Function1 frameTask = this.frameTask;
      Object fVal;
      try {
         fVal = frameTask.invoke(p);
      } catch (final Throwable t) {
         fVal = ResultKt.createFailure(t);
      }
      resultSink.resumeWith(fVal);
   }
}
