// Stands in for androidx.compose.ui.window.PopupProperties (handed on by DeferredAction); no members are called.
package unnamed;

public final class FailureHandler {
}
