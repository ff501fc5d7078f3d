// Stands in for a library type of unknown origin (a local kept in a suspend frame); the first-commit files only name it.
package unnamed;

public interface PendingOp {
}
