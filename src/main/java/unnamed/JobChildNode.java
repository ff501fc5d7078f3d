package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;


public abstract class JobChildNode extends BaseContinuationImpl {
   public transient Continuation parent;
   public final CoroutineContext context;

   public JobChildNode(Continuation completion) {
      // A null completion leaves context null, and getContext() then throws.
      this(completion, completion != null ? completion.getContext() : null);
   }


   @Override
   public CoroutineContext getContext() {
      CoroutineContext a0 = this.context;
      a0.getClass();
      return a0;
   }

   @Override
   protected final void releaseIntercepted() {
      Continuation completion = this.parent;
      // Skipped when there is no parent or the parent is this node; the interceptor that made the
      // parent releases it.
      if (completion != null && completion != this) {
         CoroutineContext.Element element = this.getContext().get(ContinuationInterceptor.Key);
         element.getClass();
         ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
         interceptor.releaseInterceptedContinuation(completion);
      }

      // Always replaced with CompletedContinuation, whether or not a release ran.
      this.parent = CompletedContinuation.INSTANCE;
   }

   public JobChildNode(Continuation completion, CoroutineContext context) {
      super(completion);
      this.context = context;
   }
}
