// Stands in for androidx.compose.ui.focus.FocusEventModifierNode (Compose is not served here): told of focus changes.
package unnamed;

public interface EventSink {
    void dispatch(VisibilityState focusState);
}
