/*
 * Layout node that measures its child once and reports either the child's own size or, when a
 * transition is set, the animated size. It remembers the non-lookahead result in lastSize.
 */
package unnamed;

import kotlin.collections.MapsKt;

public final class MeasureNode extends LayoutNodeBase {

   public SizeAnimation transition;
   public StateHolder state;
   public ah alignment;
   public long lastSize;

   @Override
   public final void onReset() {
      // Replaces the cached size with a fixed constant until the next non-lookahead measure stores
      // a real one.
      this.lastSize = -9223372034707292160L;
   }

   @Override
   public final ConnectionSource measure(final MeasureScope d31, final Measurable w21, final long u) {
      final Placeable placeable = w21.measure(u);
      final long size;
      if (d31.isLookingAhead()) {
         // Packs the width into the high 32 bits and the height into the low 32, e.g. 3 by 5 gives
         // 0x0000000300000005; layout unpacks them with a shift by 32 and the low mask, and
         // lookahead passes leave lastSize unchanged.
         size = ((long) placeable.width << 32 | (placeable.height & 0xFFFFFFFFL));
      } else if (this.transition == null) {
         size = ((long) placeable.width << 32 | (placeable.height & 0xFFFFFFFFL));
         this.lastSize = size;
      } else {
         final long measured = (long) placeable.width << 32 | (placeable.height & 0xFFFFFFFFL);
         final AnimatedState animated = this.transition.animate(new SizeSpecLambda(this, measured, (byte) 0), new SizeSpecLambda(this, measured, (byte) 1));
         this.alignment.getClass();
         size = ((PackedSize) animated.getValue()).value;
         this.lastSize = ((PackedSize) animated.getValue()).value;
      }
      return d31.layout((int) (size >> 32), (int) (size & 0xFFFFFFFFL), MapsKt.emptyMap(), new PlacementLambda(this, placeable, size));
   }
}
