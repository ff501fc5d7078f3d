// Stands in for an unidentified library base that maps values of a source range onto a destination range.
package unnamed;

import kotlin.ranges.LongRange;

public abstract class AbstractLongMapper {
    public final LongRange source;
    public final LongRange destination;
    public final int maxTasks;

    public AbstractLongMapper(LongRange source, LongRange destination, int maxTasks) {
        this.source = source;
        this.destination = destination;
        this.maxTasks = maxTasks;
    }

    public abstract long adjust(long value);
}
