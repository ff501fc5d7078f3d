// Stands in for compose-ui-text's LocaleList (language tags); it keeps the saved parts.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class LocaleSet {
    public static final LocaleSet DEFAULT = new LocaleSet(Collections.emptyList());

    public final List parts;

    public LocaleSet(List parts) {
        this.parts = parts;
    }
}
