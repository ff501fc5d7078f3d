// Stands in for Jetpack Compose (not served here): the focus owner FocusInvalidationManager belongs to.
package unnamed;

public interface FocusManager {
}
