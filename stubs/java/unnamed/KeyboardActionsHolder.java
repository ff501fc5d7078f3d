// Stand-in for androidx.compose.foundation.text.KeyboardActions (no actions set).
package unnamed;

public final class KeyboardActionsHolder {
}
