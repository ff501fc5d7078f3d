// Stands in for an unidentified library set of known keys (KnownKeys.KNOWN_KEYS); empty here.
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class KnownKeySet {
    public static final Set VALUES = Collections.emptySet();

    private KnownKeySet() {
    }
}
