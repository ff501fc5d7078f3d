/*
 * Exposes KnownKeySet.VALUES as a shared static set named KNOWN_KEYS.
 */
package unnamed;

import java.util.Set;

public abstract class KnownKeys {
    public static final Set KNOWN_KEYS = KnownKeySet.VALUES;
}
