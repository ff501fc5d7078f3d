/*
 * Function reference to System.getenv: invoke casts its argument to String and returns the
 * variable's value, or null when the variable is not set.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class GetEnvFunction extends FunctionReferenceImpl implements Function1 {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final Object invoke(Object p0) {
        return System.getenv((String) p0);
    }

    static {
        new GetEnvFunction(1, System.class, "getenv", "getenv(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    public GetEnvFunction(int i2, Class cls, String str, String str2, int i3) {
        super(i2, cls, str, str2, i3);
    }
}
