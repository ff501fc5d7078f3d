package unnamed

import java.io.OutputStream
import java.net.Socket

/** One accepted link socket during its handshake. */
class SocketConnection {
  @JvmField var socket: Socket? = null
  @JvmField var output: OutputStream? = null

  /** True while the connection holds one of the server's handshake slots. */
  @JvmField var cancelled = false
}
