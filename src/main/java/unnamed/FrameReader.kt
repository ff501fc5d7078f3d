/*
 * Reads and writes newline-ended UTF-8 frames on a stream, reading one byte at a time.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** Helper-link framing: one JSON object per line (UTF-8, ended by '\n'), at most 1 MiB. */
object FrameReader {
  const val MAX_FRAME = 1 shl 20

  @JvmStatic
  fun read(input: InputStream): String {
    val line = ByteArrayOutputStream()
    while (true) {
      val b = input.read()
      if (b < 0) throw EOFException("link closed by the peer")
      if (b == '\n'.code) return line.toString(Charsets.UTF_8.name())
      // Checked before each write, so a line of MAX_FRAME bytes with no newline fails instead of
      // growing.
      if (line.size() >= MAX_FRAME) throw IOException("frame too long")
      line.write(b)
    }
  }

  @JvmStatic
  fun write(output: OutputStream, frame: String) {
    // Flushed so the peer gets the frame at once.
    output.write((frame + "\n").toByteArray(Charsets.UTF_8))
    output.flush()
  }
}
