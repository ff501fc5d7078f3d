// Stands in for the argument of a no-op Compose input callback.
package unnamed;

public interface InputEvent {
}
