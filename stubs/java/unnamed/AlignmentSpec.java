// Stands in for androidx.compose.foundation.gestures.FlingBehavior (Compose is not served here).
package unnamed;

public interface AlignmentSpec {
}
