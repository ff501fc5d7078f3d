// Stands in for the receiver of a no-op Compose lambda.
package unnamed;

public interface ScopeTarget {
}
