/*
 * Publishes scroll semantics for a node. initScrollState builds the axis range from two kt0
 * objects bound to this node, plus an optional forward callback. i0 then writes the range, both
 * callbacks, an action around a third kt0 and a yn holding the current scrollValue count into the
 * receiver. initScrollState must run before i0, or i0 throws an uninitialized-property error for
 * scrollAxisRange.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollSemanticsNode extends x31 implements cv1 {
   public rp0 layoutNode;
   public ht0 scrollValue;
   public kb1 orientation;
   public boolean needsCallback;
   public vs1 axisRange;
   public jt0 onScrollBackward;
   public jt0 onScrollForward;

   public final void initScrollState() {
      kt0 rangeValue = new kt0((byte)0);
      rangeValue.f = this;
      // Each fence orders the write to f before the object is shared.
      VarHandle.storeStoreFence();
      kt0 rangeMax = new kt0((byte)1);
      rangeMax.f = this;
      VarHandle.storeStoreFence();
      this.axisRange = new vs1(rangeValue, rangeMax);
      jt0 callback;
      // onScrollForward is replaced on every call and becomes null when needsCallback is false, so
      // i0 then sets no forward action.
      if (this.needsCallback) {
         callback = new jt0((byte)1);
         callback.f = this;
         VarHandle.storeStoreFence();
      } else {
         callback = null;
      }

      this.onScrollForward = callback;
   }

   @Override
   public final void i0(SemanticsPropertySetter receiver) {
      receiver.setProperty(iv1.n, Boolean.TRUE);
      // This property is set even when onScrollBackward is null, unlike the forward action, which
      // is skipped when it is null.
      receiver.setProperty(iv1.N, this.onScrollBackward);
      // Vertical orientation stores the range under iv1.w, and any other orientation stores it
      // under iv1.v.
      if (this.orientation == kb1.Vertical) {
         vs1 axis = this.axisRange;
         if (axis == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollAxisRange");
            throw null;
         }

         receiver.setProperty(iv1.w, axis);
      } else {
         vs1 axis = this.axisRange;
         if (axis == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollAxisRange");
            throw null;
         }

         receiver.setProperty(iv1.v, axis);
      }

      jt0 scrollAction = this.onScrollForward;
      if (scrollAction != null) {
         receiver.setProperty(zu1.f, new AccessibilityAction(null, scrollAction));
      }

      kt0 indexAction = new kt0((byte)2);
      indexAction.f = this;
      VarHandle.storeStoreFence();
      receiver.setProperty(zu1.C, new AccessibilityAction(null, new t4(indexAction, (byte) 19)));
      ht0 value = this.scrollValue;
      value.getClass();
      // The count is read fresh on each i0 call, so the info holds the value at that moment.
      int count = ((Number)value.a.getValue()).intValue();
      yn info = new yn();
      info.a = count;
      info.b = 1;
      VarHandle.storeStoreFence();
      receiver.setProperty(iv1.f, info);
   }

   @Override
   public final boolean x0() {
      return false;
   }
}
