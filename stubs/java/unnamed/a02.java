// Stands in for okhttp3.internal.platform.android.SocketAdapter under its R8 member names (a = getSelectedProtocol,
// b = matchesSocket, c = isSupported, d = configureTlsExtensions); it is an SslAdapter, the same interface.
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface a02 extends SslAdapter {
    String a(SSLSocket socket);

    boolean b(SSLSocket socket);

    boolean c();

    void d(SSLSocket socket, String hostname, List protocols);

    @Override
    default String getSelectedProtocol(SSLSocket socket) {
        return a(socket);
    }

    @Override
    default boolean isSupported(SSLSocket socket) {
        return b(socket);
    }

    @Override
    default boolean isAvailable() {
        return c();
    }

    @Override
    default void configureTls(SSLSocket socket, String hostname, List protocols) {
        d(socket, hostname, protocols);
    }
}
