// Stands in for the argument of a no-op Compose frame callback.
package unnamed;

public interface FrameEvent {
}
