/*
 * A mutable pair of int bounds with value equality on start and end; nothing enforces that start
 * is at most end.
 */
package unnamed;

public final class Interval {
   public int start;
   public int end;

   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Interval)) {
         return false;
      } else {
         Interval other = (Interval)o;
         if (this.start != other.start) {
            return false;
         } else {
            return this.end == other.end;
         }
      }
   }

   public final int hashCode() {
      // Example: start 2 and end 5 give 2 * 31 + 5 = 67.
      return Integer.hashCode(this.end) + (Integer.hashCode(this.start) * 31);
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Interval(start=");
      builder.append(this.start);
      builder.append(", end=");
      // Prints, for example, Interval(start=2, end=5).
      return builder.append(this.end).append(')').toString();
   }
}
