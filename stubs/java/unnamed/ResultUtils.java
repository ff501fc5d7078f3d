// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** mutableStateOf under the names its callers use. */
public final class ResultUtils {
    public static StateHolder mutableStateOf(Object value) {
        return new SnapshotMutableState(value);
    }

    /** MainActivity's name for mutableStateOf (ComposeView's content state). */
    public static StateHolder wrap(Object value) {
        return mutableStateOf(value);
    }

    private ResultUtils() {
    }

    /** The runner for the scope that scopeReader reads (ServiceStartCoroutine). */
    public static ScopeRunner target(kotlin.jvm.functions.Function0 scopeReader) {
        return new ScopeRunner((kotlinx.coroutines.CoroutineScope) scopeReader.invoke());
    }
}
