// Stands in for okhttp's ConscryptSocketAdapter.factory (a DeferredSocketAdapter.Factory) under its R8 name.
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class kt implements TlsSocketPolicy {
    @Override
    public boolean matches(SSLSocket socket) {
        return ConscryptAdapter.conscryptAvailable && Conscrypt.isConscrypt(socket);
    }

    @Override
    public SslAdapter newAdapter(SSLSocket socket) {
        return new ConscryptAdapter();
    }
}
