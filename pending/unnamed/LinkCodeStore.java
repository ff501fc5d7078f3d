package unnamed;

/**
 * Holds the latest received link record or null; codeFlow is its read-only view.
 */
public abstract class LinkCodeStore {
    public static final MutableFlowState code = FlowStates.mutable(null);
    public static final ReadOnlyFlowState codeFlow = FlowUtils.readOnly(LinkCodeStore.code);
}
