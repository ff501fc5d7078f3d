// Stands in for an obfuscated Kotlin helper: m() ends a path that returns Nothing (KotlinNothingValueException).
package unnamed;

import kotlin.KotlinNothingValueException;

public final class c {
    public static void m() {
        throw new KotlinNothingValueException();
    }

    private c() {
    }
}
