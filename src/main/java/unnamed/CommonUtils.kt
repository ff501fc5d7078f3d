package unnamed

import java.io.ByteArrayOutputStream

/** DER and hex helpers for the hand-built ADB key certificate. */
object CommonUtils {
    /** One DER TLV: [tag], the length (long form above 127), then the parts joined. */
    @JvmStatic
    fun derEncode(tag: Int, vararg parts: ByteArray): ByteArray {
        var length = 0
        for (part in parts) length += part.size
        val out = ByteArrayOutputStream()
        out.write(tag)
        if (length < 128) {
            out.write(length)
        } else {
            var count = 0
            var rest = length
            while (rest != 0) {
                count++
                rest = rest ushr 8
            }
            out.write(0x80 or count)
            for (i in count - 1 downTo 0) out.write(length ushr (8 * i))
        }
        for (part in parts) out.write(part)
        return out.toByteArray()
    }

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            bytes[i] = hex.substring(2 * i, 2 * i + 2).toInt(16).toByte()
        }
        return bytes
    }
}
