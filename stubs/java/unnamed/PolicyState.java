// Stands in for compose-runtime SnapshotMutableState: a state with its mutation policy.
package unnamed;

public interface PolicyState {
    MergePolicy getPolicy();
}
