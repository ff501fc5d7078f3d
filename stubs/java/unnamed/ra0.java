// Stands in for okhttp's DeferredSocketAdapter.Factory as the merged class names it (short names).
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.SocketAdapter;

/** okhttp DeferredSocketAdapter.Factory under its short names: b = matchesSocket, d = create. */
public interface ra0 {
    boolean b(SSLSocket socket);

    SocketAdapter d(SSLSocket socket) throws NoSuchMethodException;
}
