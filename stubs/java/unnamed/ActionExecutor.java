// Stands in for androidx.compose.ui.window.PopupLayout.updateParameters (DeferredAction calls it).
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ActionExecutor {
    void execute(Function0 onDismissRequest, FailureHandler properties, String testTag, DrawDirection layoutDirection);
}
