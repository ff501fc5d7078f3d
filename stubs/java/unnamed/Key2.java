// Stands in for androidx.compose.foundation.interaction.MutableInteractionSource (Compose is not served here).
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public class Key2 {
    /** The interactions sent so far (press, hover, focus...), as a flow. */
    public final MutableSharedFlow<Object> interactions = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    /** tryEmit(interaction). */
    public final boolean send(Object interaction) {
        return interactions.tryEmit(interaction);
    }
}
