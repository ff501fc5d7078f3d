// Stands in for compose-ui-text's TextRange (Compose is not served here): start in the high 32 bits, end in the low 32 bits.
package unnamed

class PackedRange(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic fun start(packedValue: Long): Int = (packedValue shr 32).toInt()

        @JvmStatic fun end(packedValue: Long): Int = packedValue.toInt()

        /** TextRange.box-impl. */
        @JvmStatic fun box(packedValue: Long): PackedRange = PackedRange(packedValue)
    }

    override fun toString(): String = "TextRange(${start(packedValue)}, ${end(packedValue)})"
}

/** TextRange(start, end). */
fun packRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
