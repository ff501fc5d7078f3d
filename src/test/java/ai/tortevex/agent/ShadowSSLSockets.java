package ai.tortevex.agent;

import android.net.ssl.SSLSockets;
import android.os.Build;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import org.conscrypt.Conscrypt;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device SSLSockets hands over to the platform's Conscrypt (com.android.org.conscrypt), which
 * Robolectric lacks. Robolectric's TLS provider is the standalone Conscrypt (org.conscrypt, installed
 * first), so the app's SSLContext.getInstance("TLSv1.3") sockets are its sockets: hand over to that.
 */
@Implements(value = SSLSockets.class, minSdk = Build.VERSION_CODES.Q)
public class ShadowSSLSockets {

    @Implementation
    protected static boolean isSupportedSocket(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }

    @Implementation
    protected static byte[] exportKeyingMaterial(SSLSocket socket, String label, byte[] context, int length)
            throws SSLException {
        if (!isSupportedSocket(socket)) {
            throw new IllegalArgumentException("Socket is not a supported socket");
        }
        return Conscrypt.exportKeyingMaterial(socket, label, context, length);
    }
}
