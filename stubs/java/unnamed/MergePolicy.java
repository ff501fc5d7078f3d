// Stands in for compose-runtime SnapshotMutationPolicy: when two values count as the same.
package unnamed;

public interface MergePolicy {
    boolean equivalent(Object a, Object b);
}
