// Stands in for compose-foundation (not served here): the selection handle state, its offset packed as an Offset.
package unnamed;

public interface HandleState {
    long offset();
}
