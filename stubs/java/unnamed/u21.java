// Stands in for an R8 holder of compose-runtime functions under its obfuscated name.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class u21 {
    private u21() {
    }

    /** attachComposeStackTrace(throwable, trace): adds the composition stack trace as a suppressed exception. */
    public static void e0(Throwable throwable, Function0 trace) {
        throwable.addSuppressed(new Exception("Composition stack: " + trace.invoke()));
    }
}
