// Stands in for androidx.compose.ui.focus.FocusState (Compose is not served here): isVisible = isFocused.
package unnamed;

public interface VisibilityState {
    boolean isVisible();
}
