// Stands in for androidx.compose.runtime.Applier (Compose is not served here): applies node changes to a tree.
package unnamed;

public interface NodeApplier {
}
