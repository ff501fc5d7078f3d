// Stands in for compose-ui's LayoutNodeSubcompositionsState.ApproachMeasureScopeImpl (Compose is not served here).
package unnamed;

public final class ApproachScope {
    public SubcompositionsState state;
    public SubcomposeScope scope;
}
