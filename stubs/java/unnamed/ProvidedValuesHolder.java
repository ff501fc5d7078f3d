// Stands in for an androidx.collection ScatterMap of compose-runtime (paused placeholders by recompose scope).
package unnamed;

import java.util.HashMap;

public final class ProvidedValuesHolder {
    public final HashMap map = new HashMap();

    public Object get(Object key) {
        return map.get(key);
    }
}
