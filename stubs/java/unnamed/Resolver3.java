// Stands in for androidx.compose.ui.graphics.Shape under a decompiled name (Compose is not served here).
package unnamed;

public interface Resolver3 {
}
