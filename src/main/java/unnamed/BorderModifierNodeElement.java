/*
 * Holds a border's width, brush and shape and turns them into an oh node. d() builds a new node
 * and links it to an ek cache node that is made from an fk scope and an o instance pointing back
 * at the node. f(x) copies only the values that differ onto an existing node and calls I0() on its
 * cache node for each change. equals and hashCode use the same three fields, with width compared
 * through i10.c.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

public final class BorderModifierNodeElement extends c41 {
   public float a;
   public e02 b;
   public lx1 c;

   @Override
   public final x31 d() {
      float width = this.a;
      e02 brush = this.b;
      lx1 shape = this.c;
      oh node = new oh();
      node.v = width;
      node.w = brush;
      node.x = shape;
      o onBuildCache = new o((byte) 6);
      onBuildCache.f = node;
      // The fence keeps the write of onBuildCache.f ahead of the stores that make the cache node
      // reachable from node.
      VarHandle.storeStoreFence();
      fk cacheScope = new fk();
      ek cacheNode = new ek(cacheScope, onBuildCache);
      node.I0(cacheNode);
      node.y = cacheNode;
      VarHandle.storeStoreFence();
      return node;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BorderModifierNodeElement)) {
         return false;
      } else {
         BorderModifierNodeElement element = (BorderModifierNodeElement) other;
         // Width goes through i10.c rather than ==, while brush and shape use Intrinsics.areEqual,
         // which also treats two nulls as equal.
         return !i10.c(this.a, element.a) ? false : (!Intrinsics.areEqual(this.b, element.b) ? false : Intrinsics.areEqual(this.c, element.c));
      }
   }

   @Override
   public final void f(x31 x) {
      oh node = (oh) x;
      float width = this.a;
      float currentWidth = node.v;
      ek cacheNode = node.y;
      if (!i10.c(currentWidth, width)) {
         node.v = width;
         cacheNode.I0();
      }

      e02 brush = this.b;
      if (!Intrinsics.areEqual(node.w, brush)) {
         node.w = brush;
         cacheNode.I0();
      }

      lx1 shape = this.c;
      if (!Intrinsics.areEqual(node.x, shape)) {
         node.x = shape;
         // Only a shape change also passes the node to y20.z, in addition to I0() on the cache
         // node.
         cacheNode.I0();
         y20.z(node);
      }
   }

   @Override
   public final int hashCode() {
      int widthHash = Float.hashCode(this.a);
      // Nests the fields as ((hash(a) * 31) + hash(b)) * 31 + hash(c), matching the three fields
      // equals compares.
      return this.c.hashCode() + (this.b.hashCode() + widthHash * 31) * 31;
   }

   @Override
   public final String toString() {
      String width = i10.d(this.a);
      return "BorderModifierNodeElement(width=" + width + ", brush=" + this.b + ", shape=" + this.c + ")";
   }
}
