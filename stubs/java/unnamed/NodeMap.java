// Stands in for androidx.collection's MutableScatterMap (not served here).
package unnamed;

import java.util.HashMap;

public final class NodeMap extends HashMap<Object, Object> {
}
