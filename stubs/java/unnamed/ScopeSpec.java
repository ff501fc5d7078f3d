// Stands in for androidx.compose.foundation.OverscrollEffect (Compose is not served here).
package unnamed;

public class ScopeSpec {
    /** OverscrollEffect.node: the node that draws the effect. */
    public final ScopeNode modifierNode = new ScopeNode();
}
