package unnamed

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** One adb protocol message (CNXN, STLS, OPEN, OKAY, WRTE, CLSE): [command], its two arguments and [payload]. */
class AdbMessage(
  @JvmField val command: Int,
  @JvmField val arg0: Int,
  @JvmField val arg1: Int,
  @JvmField val payload: ByteArray = ByteArray(0),
) {
  /** The command's four letters, e.g. `WRTE(5, 1, 12 bytes)`. */
  override fun toString(): String {
    val name = String(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(command).array(), Charsets.US_ASCII)
    return "$name($arg0, $arg1, ${payload.size} bytes)"
  }

  companion object {
    /** STLS carries no payload. */
    @JvmField
    val stlsPayload = ByteArray(0)
  }
}

/**
 * Reads one message: the 24-byte little-endian header (command, arg0, arg1, payload length, byte
 * sum, command with every bit flipped), then the payload. The byte sum is not checked: adbd leaves
 * it 0 since protocol version 0x01000001. Throws EOFException at the end of [input].
 */
fun readAdbMessage(input: InputStream, maxPayload: Int): AdbMessage {
  val data = DataInputStream(input)
  val header = ByteArray(24)
  data.readFully(header)
  val buf = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
  val command = buf.getInt(0)
  val length = buf.getInt(12)
  if (buf.getInt(20) != command.inv()) throw IOException("bad adb message magic")
  if (length < 0 || length > maxPayload) throw IOException("adb message too large ($length bytes)")
  val payload = ByteArray(length)
  data.readFully(payload)
  return AdbMessage(command, buf.getInt(4), buf.getInt(8), payload)
}
