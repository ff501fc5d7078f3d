/*
 * Pairs an accessibility node with a rectangle and exposes the node's bounds, child lookup,
 * package name and visibility. The bounds come from a lazy value built once in the constructor, so
 * every read after the first reuses the same rectangle.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.lang.invoke.VarHandle;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AccessibilityNodeWrapper {
   public final AccessibilityNodeInfo node;
   public final android.graphics.Rect bounds;
   public final Lazy boundsState;

   public AccessibilityNodeWrapper(AccessibilityNodeInfo node, android.graphics.Rect bounds) {
      this.node = node;
      this.bounds = bounds;
      // The bounds rectangle is computed lazily from this wrapper
      WrapperLambda boundsLambda = new WrapperLambda((byte)0);
      boundsLambda.target = this;
      // Makes the write of the lambda's target visible before the lambda is published into the
      // lazy holder.
      VarHandle.storeStoreFence();
      this.boundsState = LazyKt.lazy(boundsLambda);
   }

   public final AccessibilityNodeWrapper getChild(int index) {
      AccessibilityNodeInfo child = this.node.getChild(index);
      // Children share this wrapper's rectangle object; null when the node has no child at that
      // index.
      return child != null ? new AccessibilityNodeWrapper(child, this.bounds) : null;
   }

   public final Insets getBoundsInWindow() {
      android.graphics.Rect rect = (android.graphics.Rect)this.boundsState.getValue();
      return new Insets(rect.left, rect.top, rect.right, rect.bottom);
   }

   public final String getPackageName() {
      CharSequence packageName = this.node.getPackageName();
      return packageName != null ? packageName.toString() : null;
   }

   public final boolean isVisible() {
      // A node counts as visible only when it reports itself visible and its bounds are non-empty.
      return this.node.isVisibleToUser() && !((android.graphics.Rect)this.boundsState.getValue()).isEmpty();
   }
}
