/*
 * Wraps a lazily created SSL adapter. A policy decides which sockets match and builds the real
 * adapter on the first match, and later calls forward to it. Until some socket has matched,
 * protocol lookup returns null and TLS configuration does nothing.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketProvider implements SslAdapter {
    public TlsSocketPolicy factory;
    public SslAdapter delegate;

    @Override
    public final String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        SslAdapter adapter = this.resolveDelegate(socket);
        return adapter != null ? adapter.getSelectedProtocol(socket) : null;
    }

    @Override
    public final boolean isSupported(SSLSocket socket) {
        return this.factory.matches(socket);
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final void configureTls(SSLSocket socket, String domain, List protocols) throws IOException, NoSuchMethodException {
        // Throws NullPointerException on a null protocol list before any delegate work happens.
        protocols.getClass();
        SslAdapter adapter = this.resolveDelegate(socket);
        if (adapter != null) {
            adapter.configureTls(socket, domain, protocols);
        }
    }

    // Creates the real adapter lazily, the first time a matching socket is seen.
    public final synchronized SslAdapter resolveDelegate(SSLSocket socket) throws NoSuchMethodException {
        // Synchronized so concurrent first calls build only one adapter; once set, the delegate is
        // returned for any socket, whether or not that socket matches.
        if (this.delegate == null && this.factory.matches(socket)) {
            this.delegate = this.factory.newAdapter(socket);
        }
        return this.delegate;
    }
}
