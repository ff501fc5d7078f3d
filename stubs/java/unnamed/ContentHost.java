// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function1;

/** Text built by a callback: builder appends to a StringBuilder, the result is recorded as a text. */
public final class ContentHost {
    public static void host(Object modifier, Object style, Function1 builder, Composer composer, int changed, int defaults) {
        StringBuilder text = new StringBuilder();
        builder.invoke(text);
        composer.recordText(text.toString());
    }

    private ContentHost() {
    }
}
