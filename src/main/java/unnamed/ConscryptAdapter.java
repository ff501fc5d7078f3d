/*
 * Adapts TLS sockets to Conscrypt: sockets that Conscrypt owns get session tickets and an ALPN
 * protocol list, and report the protocol negotiated on them, while other sockets are left alone.
 * Whether Conscrypt can be used is decided once, when the class loads.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

import okhttp3.internal.platform.Platform;

public final class ConscryptAdapter implements a02 {
   public static final kt helper = new kt();
   public static final boolean conscryptAvailable;

   static {
      boolean available = false;
      try {
         // Loading the Version class without initializing it checks that Conscrypt is present; if
         // it is missing, the caught errors leave availability false.
         Class.forName("org.conscrypt.Conscrypt$Version", false, lt.class.getClassLoader());
         if (Conscrypt.isAvailable() && lt.a()) {
            available = true;
         }
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }
      conscryptAvailable = available;
   }

   @Override
   public final String a(SSLSocket socket) {
      // Returns null for sockets that Conscrypt does not own, without asking Conscrypt.
      return b(socket) ? Conscrypt.getApplicationProtocol(socket) : null;
   }

   @Override
   public final boolean b(SSLSocket socket) {
      return Conscrypt.isConscrypt(socket);
   }

   @Override
   public final boolean c() {
      return conscryptAvailable;
   }

   @Override
   public final void d(SSLSocket sslSocket, String hostname, List list) {

      // A null list throws here, before the socket check.
      list.getClass();
      if (this.b(sslSocket)) {
         Conscrypt.setUseSessionTickets(sslSocket, true);
         Platform platform = Platform.Companion.get();
         // OkHttp's Platform turns the protocol list into ALPN names before they are set on the
         // socket.
         Conscrypt.setApplicationProtocols(sslSocket, (String[])Platform.Companion.alpnProtocolNames(list).toArray(new String[0]));
      }
   }
}
