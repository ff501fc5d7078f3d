// Stands in for okhttp3.internal.platform.android.SocketAdapter under the member names its callers use
// (okhttp's own interface cannot be implemented with these checked exceptions).
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SslAdapter {
    /** getSelectedProtocol(socket): the negotiated ALPN protocol, or null. */
    String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException;

    /** matchesSocket(socket). */
    boolean isSupported(SSLSocket socket);

    /** isSupported(): whether the provider behind the adapter is present. */
    boolean isAvailable();

    /** configureTlsExtensions(socket, hostname, protocols). */
    void configureTls(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException;
}
