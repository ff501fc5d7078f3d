/*
 * Represents a 2D offset as two floats packed into one long: x in the high 32 bits and y in the
 * low 32 bits. Static methods do arithmetic, comparison and formatting on the raw long. Instances
 * only box a value so it gets equals, hashCode and toString.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class PackedOffset {
   public long packedValue;

   public static final PackedOffset create(long initialValue) {
      PackedOffset offset = new PackedOffset();
      offset.packedValue = initialValue;
      // Ensures the stored value is visible before the reference escapes.
      VarHandle.storeStoreFence();
      return offset;
   }

   /**
    * Bit 1 of defined keeps the packed x, otherwise x becomes 0; bit 2 keeps the packed y,
    * otherwise the parameter x is used as y. Example: packed (3, 4) with defined 1 and x 7 gives
    * (3, 7).
    */
   public static long packFloats(long packedValue, float x, int defined) {
      float yValue = 0.0F;
      float xValue;
      if ((defined & 1) != 0) {
         xValue = Float.intBitsToFloat((int)(packedValue >> 32));
      } else {
         xValue = 0.0F;
      }

      if ((defined & 2) != 0) {
         yValue = Float.intBitsToFloat((int)(packedValue & 4294967295L));
      } else {
         yValue = x;
      }

      long high = (long)Float.floatToRawIntBits(xValue) << 32;
      // The mask stops a negative y, such as -1f, from sign-extending into the x half.
      long low = (long)Float.floatToRawIntBits(yValue) & 4294967295L;
      return high | low;
   }

   public static final boolean isEqual(long packedValue, long packedValue2) {
      // Compares raw bits, so 0.0 and -0.0 differ while NaNs with identical bits are equal.
      return packedValue == packedValue2;
   }

   public static final float getDistance(long packedValue) {
      float x = Float.intBitsToFloat((int)(packedValue >> 32));
      float y = Float.intBitsToFloat((int)(packedValue & 4294967295L));
      // Euclidean length; (3, 4) gives 5.
      return (float)Math.sqrt((double)(y * y + x * x));
   }

   /**
    * Componentwise subtraction; (5, 7) minus (2, 3) gives (3, 4).
    */
   public static final long minus(long offset, long other) {
      float x = Float.intBitsToFloat((int)(offset >> 32)) - Float.intBitsToFloat((int)(other >> 32));
      float y = Float.intBitsToFloat((int)(offset & 4294967295L)) - Float.intBitsToFloat((int)(other & 4294967295L));
      long high = (long)Float.floatToRawIntBits(x) << 32;
      long low = (long)Float.floatToRawIntBits(y) & 4294967295L;
      return high | low;
   }

   public static final long plus(long offset, long other) {
      int bits = (int)(offset >> 32);
      float offsetX = Float.intBitsToFloat(bits);
      int otherBits = (int)(other >> 32);
      float x = Float.intBitsToFloat(otherBits) + offsetX;
      otherBits = (int)(offset & 4294967295L);
      float offsetY = Float.intBitsToFloat(otherBits);
      bits = (int)(other & 4294967295L);
      float y = Float.intBitsToFloat(bits) + offsetY;
      long high = (long)Float.floatToRawIntBits(x) << 32;
      long low = (long)Float.floatToRawIntBits(y) & 4294967295L;
      return high | low;
   }

   /**
    * Scales both components; 2 times (3, -1) gives (6, -2).
    */
   public static final long times(float factor, long other) {
      int xBits = (int)(other >> 32);
      float otherX = Float.intBitsToFloat(xBits);
      float x = factor * otherX;
      int yBits = (int)(other & 4294967295L);
      float otherY = Float.intBitsToFloat(yBits);
      float y = factor * otherY;
      long high = (long)Float.floatToRawIntBits(x) << 32;
      long low = (long)Float.floatToRawIntBits(y) & 4294967295L;
      return high | low;
   }

   public static String offsetToString(long packedValue) {
      String result;
      // The mask clears the sign bit of each half, so the special pattern matches whatever the
      // signs, and that value prints as "Offset.Unspecified" instead of its coordinates.
      if ((9223372034707292159L & packedValue) != 9205357640488583168L) {
         StringBuilder builder = (new StringBuilder()).append("Offset(");
         String part = StateFactory.formatFloat(Float.intBitsToFloat((int)(packedValue >> 32)));
         builder = builder.append(part).append(", ");
         part = StateFactory.formatFloat(Float.intBitsToFloat((int)(packedValue & 4294967295L)));
         result = builder.append(part).append(')').toString();
      } else {
         result = "Offset.Unspecified";
      }

      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof PackedOffset)) {
         return false;
      } else {
         long otherValue = ((PackedOffset)other).packedValue;
         return this.packedValue == otherValue;
      }
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.packedValue);
   }

   @Override
   public final String toString() {
      return offsetToString(this.packedValue);
   }

   /** Whether the packed offset equals the boxed one (false for null). */
   public static boolean isSame(long packedValue, PackedOffset other) {
      return other != null && isEqual(packedValue, other.packedValue);
   }

   /** True when x or y is infinite. */
   public static boolean isInfinite(long packedValue) {
      return Float.isInfinite(Float.intBitsToFloat((int) (packedValue >> 32)))
            || Float.isInfinite(Float.intBitsToFloat((int) (packedValue & 4294967295L)));
   }
}
