// Stands in for compose-ui's LayoutNodeSubcompositionsState.Scope (Compose is not served here).
package unnamed;

public final class SubcomposeScope {
    public SubcompositionsState state;
    public DrawDirection layoutDirection;
}
