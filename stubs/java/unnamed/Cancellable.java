// Stands in for a cancellable library call handle (okhttp Call style) that a completion handler cancels.
package unnamed;

public interface Cancellable {
    void cancel();
}
