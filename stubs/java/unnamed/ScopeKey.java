// Stands in for androidx.compose.foundation.OverscrollFactory (Compose is not served here).
package unnamed;

public interface ScopeKey {
    /** createOverscrollEffect(). */
    ScopeSpec create();
}
