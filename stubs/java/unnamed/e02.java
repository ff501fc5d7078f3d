// Stands in for androidx.compose.ui.graphics.Brush under its obfuscated name (Compose is not served here).
package unnamed;

public abstract class e02 {
}
