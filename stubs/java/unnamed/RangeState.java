// Stands in for compose-runtime State of an IntRange (library code that no job runs; not served here).
package unnamed;

public interface RangeState {
    Object getValue();
}
