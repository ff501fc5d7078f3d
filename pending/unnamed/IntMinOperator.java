package unnamed;

public final class IntMinOperator extends jd0 implements yc0 {
            public static final IntMinOperator MIN = new IntMinOperator(2, u21.class, "min", "min(II)I", 1);

            @Override
            public Object c(Object p0, Object p1) {
                // Both arguments are truncated by intValue() first, so 2.9 and 3 give 2.
                return Integer.valueOf(Math.min(((Number) p0).intValue(), ((Number) p1).intValue()));
            }

    public IntMinOperator(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
        }
