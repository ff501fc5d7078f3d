// Stands in for compose-runtime derivedStateOf state (library code that no job runs; not served here).
package unnamed;

public interface DerivedValue {
    Object getValue();
}
