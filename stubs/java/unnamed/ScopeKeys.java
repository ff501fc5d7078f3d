// Stands in for androidx.compose.foundation's LocalOverscrollFactory (Compose is not served here).
package unnamed;

public final class ScopeKeys {
    /** LocalOverscrollFactory; no overscroll effect unless one is provided. */
    public static final CompositionLocal KEY = new CompositionLocal(() -> null);

    private ScopeKeys() {
    }
}
