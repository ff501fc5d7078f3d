// Stand-in for the value-provider map of Compose's SaveableStateRegistryImpl: key -> providers.
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class ProviderRegistry {
    private final HashMap<String, List<Object>> providers = new HashMap<>();

    /** Removes and returns the providers of [key]. */
    public List<Object> take(String key) {
        return providers.remove(key);
    }

    public void put(String key, List<Object> list) {
        providers.put(key, list);
    }
}
