// Stands in for compose-ui's LayoutNodeSubcompositionsState.createMeasurePolicy result (Compose is not served here).
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SubcomposeMeasurePolicy {
    public final SubcompositionsState state;
    public final Function2 content;
    /** The message intrinsic measurements fail with. */
    public final String intrinsicsMessage;

    public SubcomposeMeasurePolicy(SubcompositionsState state, Function2 content, String intrinsicsMessage) {
        this.state = state;
        this.content = content;
        this.intrinsicsMessage = intrinsicsMessage;
    }
}
