// Stands in for compose-foundation IntervalList binary search (library code that no job runs; not served here).
package unnamed;

public final class Arithmetic {
    /** The index of the interval that holds itemIndex. */
    public static int intervalIndexOf(int itemIndex, ObjectVector intervals) {
        int low = 0;
        int high = intervals.size - 1;
        while (low < high) {
            int mid = (low + high + 1) >>> 1;
            if (((IntervalEntry) intervals.content[mid]).startIndex <= itemIndex) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    /** kotlin.sequences.iterator { ... }: an iterator whose values a suspend block yields lazily. */
    public static java.util.Iterator lazy(kotlin.jvm.functions.Function2 block) {
        return kotlin.sequences.SequencesKt.iterator(block);
    }

    /** compose-animation's LinearEasing: the fraction itself. */
    public static final kotlin.jvm.functions.Function1<Float, Float> defaultDispatcher = fraction -> fraction;
}
