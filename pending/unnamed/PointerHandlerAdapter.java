package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerHandlerAdapter implements PointerInputEventHandler {
   public z72 gestureScope;
   public f92 gestureState;

   @Override
   public final Object invoke(bi1 scope, lu continuation) {
      Object result = ww.p(new lv(scope, this.gestureScope, this.gestureState, null), continuation);
      // Any result other than suspension is reported as af2.a.
      return result == fw.COROUTINE_SUSPENDED ? result : af2.a;
   }
}
