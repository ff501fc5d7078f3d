// Stands in for androidx.compose.ui.graphics.Shape (Compose is not served here).
package unnamed;

public interface Shape {
}
