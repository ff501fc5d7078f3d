package unnamed;

import android.graphics.Rect;
import kotlin.jvm.functions.Function0;

/** Kind 0: the bounds in window of {@link #target}'s node, in a Rect of its own. */
public final class WrapperLambda implements Function0<Object> {
   public final byte kind;
   public AccessibilityNodeWrapper target;

   public WrapperLambda(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Each wrapper gets its own Rect; the shared one would make every wrapper report the last bounds.
      Rect rect = new Rect();
      this.target.node.getBoundsInWindow(rect);
      return rect;
   }
}
