// Stands in for androidx.compose.foundation.gestures.Orientation (Compose is not served here).
package unnamed;

public enum AxisDirection {
    Vertical,
    Horizontal
}
