package unnamed;

import sun.misc.Unsafe;

public abstract class JobChildNode extends jg {
   public transient lu parent;
   public final vv context;

   public JobChildNode(lu completion) {
      // A null completion leaves context null, and e() then throws.
      this(completion, completion != null ? completion.e() : null);
   }


   @Override
   public vv e() {
      vv a0 = this.context;
      a0.getClass();
      return a0;
   }

   @Override
   public final void s() {
      lu completion = this.parent;
      // Skipped when there is no parent or the parent is this node; the parent must be an f00, or
      // the cast fails.
      if (completion != null && completion != this) {
         tv element = this.e().n(n4.w);
         element.getClass();
         xv interceptor = (xv) element;
         f00 dispatched = (f00) completion;
         Unsafe unsafe;
         long offset;
         // Spin while the state slot still holds the wk2.i marker.
         do {
            unsafe = bf.a;
            offset = f00.l;
         } while (unsafe.getObjectVolatile(dispatched, offset) == wk2.i);

         // Read again after the spin; only a uk state gets q() called.
         Object state = unsafe.getObjectVolatile(dispatched, offset);
         uk cancellable;
         if (state instanceof uk) {
            cancellable = (uk)state;
         } else {
            cancellable = null;
         }

         if (cancellable != null) {
            cancellable.q();
         }
      }

      // Always replaced with sp.f, whether or not a cancellation ran.
      this.parent = sp.f;
   }

   public JobChildNode(lu completion, vv context) {
      super(completion);
      this.context = context;
   }
}
