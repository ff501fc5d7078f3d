// Stands in for androidx.compose.ui.window.DialogProperties (Compose is not served here).
package unnamed;

public class ContentAnchor {
}
