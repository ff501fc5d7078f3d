/*
 * Value wrapper around one yg: equals compares horizontal with areEqual, and the hash uses only
 * its bias.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalCrossAxisAlignment {
   public yg horizontal;

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (o instanceof HorizontalCrossAxisAlignment) {
            HorizontalCrossAxisAlignment other = (HorizontalCrossAxisAlignment)o;
            if (Intrinsics.areEqual(this.horizontal, other.horizontal)) {
               return true;
            }

            return false;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Uses only the bias of horizontal, which must be non-null here.
      return Float.hashCode(this.horizontal.bias);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("HorizontalCrossAxisAlignment(horizontal=");
      builder.append(this.horizontal);
      builder.append(')');
      return builder.toString();
   }
}
