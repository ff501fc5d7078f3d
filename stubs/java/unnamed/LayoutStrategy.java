// Stands in for androidx.compose.foundation.gestures.ScrollableState (Compose is not served here).
package unnamed;

public interface LayoutStrategy {
}
