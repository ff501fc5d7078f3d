// Stands in for an R8 merge of kotlin-stdlib string functions (kotlin.text.StringsKt).
package unnamed;

import kotlin.text.StringsKt;

public final class NumberParser {
    private NumberParser() {
    }

    public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(value, prefix, ignoreCase);
    }

    /** kotlin.text.StringsKt.repeat. */
    public static String repeat(String text, int count) {
        return StringsKt.repeat(text, count);
    }
}
