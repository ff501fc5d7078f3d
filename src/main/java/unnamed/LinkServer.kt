package unnamed

import java.io.BufferedInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The app's local link server, where its helper connects back (127.0.0.1). Each accepted socket
 * gets a handshake: the app sends `{"nonce_a"}`, the helper answers [HelperChallenge]
 * `{"nonce_h","mac_h"}` and the app proves itself with `{"mac_a"}`; the MACs are HMAC-SHA256 keyed
 * by the link token ([token], 64 hex). A session that passes becomes a [RelayLink] ([onLink]);
 * [onClosed] hears when it fails.
 */
class LinkServer(
  private val token: () -> String?,
  private val onLink: (RelayLink) -> Unit,
  private val onClosed: (RelayLink) -> Unit,
) {
  @Volatile
  @JvmField
  var closed = false

  @JvmField
  var serverSocket: ServerSocket? = null

  @JvmField
  val log = LinkLog("AppLink")

  /** Guards [pendingCount], the handshakes running now. */
  @JvmField
  val lock = Any()

  @JvmField
  var pendingCount = 0

  private val random = SecureRandom()

  val port: Int
    get() = serverSocket?.localPort ?: 0

  /** Listens on a free port of 127.0.0.1 and accepts on its own thread. Returns the port. */
  fun start(): Int {
    val socket = ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"))
    serverSocket = socket
    val accept = TaskRunner(9.toByte())
    accept.target = this
    Thread(accept, "app-link-server").apply { isDaemon = true }.start()
    return socket.localPort
  }

  fun close() {
    closed = true
    runCatching { serverSocket?.close() }
  }

  /** One accepted socket: the handshake, then the link's reader on this thread. */
  fun session(connection: SocketConnection) {
    val socket = connection.socket!!
    // A handshake that takes longer than ten seconds has its socket closed.
    val timeout = TaskRunner(11.toByte())
    timeout.target = socket
    val timer = RelayLink.scheduler.schedule(timeout, HANDSHAKE_MILLIS, TimeUnit.MILLISECONDS)
    val link = try {
      handshake(socket, connection.output!!)
    } catch (e: Exception) {
      log.warn("link handshake failed (${e.javaClass.simpleName})")
      null
    } finally {
      timer.cancel(false)
      synchronized(lock) {
        if (connection.cancelled) {
          connection.cancelled = false
          pendingCount--
        }
      }
    }
    if (link == null) {
      runCatching { socket.close() }
      return
    }
    onLink(link)
    val reader = TaskRunner(10.toByte())
    reader.target = link
    reader.run()
  }

  private fun handshake(socket: Socket, output: OutputStream): RelayLink? {
    val input = BufferedInputStream(socket.getInputStream())
    val key = token()
    if (key == null) {
      log.warn("link refused: no helper link issued")
      return null
    }
    val appNonce = newNonce()
    FrameReader.write(output, JsonObject(mapOf("nonce_a" to JsonPrimitive(appNonce))).toString())
    val answer = MessageParser.parseJson(FrameReader.read(input)) as? JsonObject
    val challenge = answer?.let { MessageParser.parseFrame(it) } as? HelperChallenge
    if (challenge == null) {
      log.warn("link handshake: unexpected frame")
      return null
    }
    val expected = mac(key, "helper", appNonce, challenge.nonce)
    if (!MessageDigest.isEqual(expected.toByteArray(), challenge.mac.toByteArray())) {
      log.warn("link handshake refused: bad mac")
      return null
    }
    FrameReader.write(output, JsonObject(mapOf("mac_a" to JsonPrimitive(mac(key, "app", challenge.nonce, appNonce)))).toString())
    return RelayLink(socket, input, HelperConfig(challenge.nonce, appNonce), onClosed)
  }

  private fun newNonce(): String = ByteArray(16).also { random.nextBytes(it) }.toHex()

  companion object {
    const val HANDSHAKE_MILLIS = 10_000L

    /** HMAC-SHA256, keyed by the decoded 64-hex [token], over "side:first:second"; hex. */
    @JvmStatic
    fun mac(token: String, side: String, first: String, second: String): String {
      val key = ByteArray(token.length / 2) { token.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
      val hmac = Mac.getInstance("HmacSHA256")
      hmac.init(SecretKeySpec(key, "HmacSHA256"))
      return hmac.doFinal("$side:$first:$second".toByteArray(Charsets.UTF_8)).toHex()
    }

    /** A fresh link token: 32 random bytes as 64 hex. */
    @JvmStatic
    fun newToken(random: SecureRandom): String = ByteArray(32).also { random.nextBytes(it) }.toHex()

    private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it.toInt() and 0xff) }
  }
}
