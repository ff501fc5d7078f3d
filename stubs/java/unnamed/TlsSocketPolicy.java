// Stands in for okhttp3.internal.platform.android.DeferredSocketAdapter.Factory under the member names its callers use.
package unnamed;

import javax.net.ssl.SSLSocket;

public interface TlsSocketPolicy {
    /** matchesSocket(socket). */
    boolean matches(SSLSocket socket);

    /** create(socket). */
    SslAdapter newAdapter(SSLSocket socket);
}
