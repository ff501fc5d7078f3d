// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** ComposeUiNode's constructor and property setters; the stand-in keeps no node properties. */
public final class NodeFactories {
    public static final NodeConstructor constructor = new NodeConstructor() {
    };
    public static final Object SetMeasurePolicy = "SetMeasurePolicy";
    public static final Object SetCompositionLocals = "SetCompositionLocals";
    public static final Object SetCompositeKeyHash = "SetCompositeKeyHash";
    public static final Object SetBlock = "SetBlock";
    public static final Object SetModifier = "SetModifier";

    private NodeFactories() {
    }
}
