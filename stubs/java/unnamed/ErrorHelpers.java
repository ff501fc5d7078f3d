// Stands in for the stdlib's NoSuchElementException throw helper under its decompiled name.
package unnamed;

import java.util.NoSuchElementException;

public final class ErrorHelpers {
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    private ErrorHelpers() {
    }
}
