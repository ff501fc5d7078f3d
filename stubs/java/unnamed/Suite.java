// Stands in for okhttp's CipherSuite as EditorKeyHandler builds it (okhttp keeps its constructor
// and INSTANCES map private): a suite name and the map of known suites by name.
package unnamed;

import java.util.LinkedHashMap;

public final class Suite {
    public static final LinkedHashMap suites = new LinkedHashMap();

    public final String javaName;

    public Suite(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return javaName;
    }
}
