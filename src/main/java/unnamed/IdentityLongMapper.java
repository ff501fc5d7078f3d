/*
 * Passes source range, destination range and maxTasks to the base mapper, and its adjust step
 * returns each value unchanged.
 */
package unnamed;

import kotlin.ranges.LongRange;

public final class IdentityLongMapper extends AbstractLongMapper {
   public IdentityLongMapper(LongRange source, LongRange destination, int maxTasks) {
      super(source, destination, maxTasks);
   }

   @Override
   public final long adjust(long value) {
      return value;
   }
}
