/*
 * Wraps Math.min(int, int) as a Kotlin two-argument function reference, with MIN as the shared
 * instance for callers that expect a Function2.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IntMinOperator extends FunctionReferenceImpl implements Function2 {
            public static final IntMinOperator MIN = new IntMinOperator(2, Math.class, "min", "min(II)I", 1);

            @Override
            public Object invoke(Object p0, Object p1) {
                // Arguments are narrowed with intValue, so a long or double is truncated before
                // comparing.
                return Integer.valueOf(Math.min(((Number) p0).intValue(), ((Number) p1).intValue()));
            }

    public IntMinOperator(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
        }
