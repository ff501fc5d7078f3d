// Stands in for androidx.compose.ui.platform.ViewConfiguration (Compose is not served here), with Android's defaults.
package unnamed;

public class NodeConfig {
    public long longPressTimeoutMillis = 400L;
    public long doubleTapTimeoutMillis = 300L;
    public float touchSlop = 8.0F;
}
