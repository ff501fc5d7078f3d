// Stands in for Jetpack Compose (not served here): SaveableStateRegistry.Entry, the handle of a registered provider.
package unnamed;

public interface od {
}
