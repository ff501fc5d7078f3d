/*
 * Holds one process-wide state flow that starts as null, plus a read-only view of it; the setup
 * screen drops its value once it is over two minutes old.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class LinkCodeStore {
    public static final MutableStateFlow code = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow codeFlow = FlowKt.asStateFlow(LinkCodeStore.code);
}
