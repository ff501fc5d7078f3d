package unnamed;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {

   public PendingResult resultSink;
   public Consumer frameTask;

   @Override
   public void doFrame(final long p) {
      final PendingResult resultSink = this.resultSink;
      final Consumer frameTask = this.frameTask;
      Object fVal;
      // p is the frame time in nanoseconds. Any throwable becomes a failure result, so resultSink
      // is resumed once per frame either way.
      try {
         fVal = frameTask.invoke(p);
      } catch (final Throwable t) {
         fVal = ResultUtils.createFailure(t);
      }
      resultSink.resumeWith(fVal);
   }
}
