// Stands in for an R8 holder of okhttp Platform calls; its member hands over to the real one.
package unnamed;

import java.util.List;

import okhttp3.internal.platform.Platform;

public final class d51 {
    private d51() {
    }

    /** Platform.alpnProtocolNames(protocols): the protocol names without http/1.0. */
    public static List<String> k(List protocols) {
        return Platform.Companion.alpnProtocolNames(protocols);
    }
}
