// Stands in for compose-ui's ContentScale helper computeFillMinDimension under the R8 holder name its callers use.
package unnamed

object CoroutineUtils {
    /**
     * compose-ui's ContentScale helper computeFillMinDimension (ContentScale.Fit and Inside): the
     * scale that fits a packed source size inside a packed destination size, the smaller of the two
     * ratios destination / source (the name is the decompiled one).
     */
    @JvmStatic
    fun largerFloat(srcSize: Long, dstSize: Long): Float {
        val scaleX = Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt())
        val scaleY = Float.fromBits(dstSize.toInt()) / Float.fromBits(srcSize.toInt())
        return minOf(scaleX, scaleY)
    }
}
