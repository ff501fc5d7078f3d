// Stands in for kotlinx.coroutines' suspended collector continuation kept in a shared-flow slot.
package unnamed;

public interface PendingWaiter {
}
