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

    /** kotlin.ResultKt.throwOnFailure(result). */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** compose-ui-graphics' modulate(color, alpha): the packed sRGB color with its alpha multiplied. */
    public static long multiplyAlpha(float alpha, long color) {
        if (Float.isNaN(alpha) || alpha >= 1f) {
            return color;
        }
        long argb = color >>> 32;
        long a = Math.round(((argb >>> 24) & 0xff) * alpha);
        return ((a << 24) | (argb & 0xffffffL)) << 32;
    }

    /** lerp(start, stop, fraction) for floats. */
    public static float lerp(float start, float stop, float fraction) {
        return (1 - fraction) * start + fraction * stop;
    }
}
