/*
 * Sets a semantics property describing a selection handle: its kind, the current offset, its
 * anchor side and a flag derived from the offset.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionUpdate implements Function1 {

   public HandleState selectionState;
   public boolean isStart;
   public boolean isLeft;

   @Override
   public Object invoke(final Object p) {
      final SemanticsPropertySetter semanticsPropertySetter =
           (SemanticsPropertySetter) p;
      final long position = selectionState.offset();
      // The flag is false only when the offset, with the top bit of each 32-bit half cleared,
      // equals the fixed constant.
      final SelectionHandleInfo handleInfo = new SelectionHandleInfo(isStart ? HandleKind.SelectionStart : HandleKind.SelectionEnd, position, isLeft ? HandleAnchor.Left : HandleAnchor.Right, (position & 0x7fffffff7fffffffL) != 9205357640488583168L);
      semanticsPropertySetter.setProperty(SelectionKeys.HANDLE, handleInfo);
      return Unit.INSTANCE;
   }
}
