// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** SnapshotMutationPolicy: c = equivalent(a, b). */
public interface sz1 {
    boolean c(Object a, Object b);
}
