// Stands in for an R8 holder of kotlinx-coroutines calls (each member hands over to the real one),
// merged with one compose-ui helper (largerFloat).
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineUtils {
    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** launch(scope, context, block) with the defaults in [mask]. */
    @JvmStatic
    @JvmName("launch\$default")
    fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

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

    /** kotlin.jvm.internal.TypeIntrinsics.asMutableMap: the map as a mutable one (fails for a read-only Kotlin map). */
    @JvmStatic
    fun asMutableMap(map: Any?): MutableMap<Any?, Any?> = kotlin.jvm.internal.TypeIntrinsics.asMutableMap(map)
}
