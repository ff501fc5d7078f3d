// Stands in for kotlinx.coroutines' internal fuseSharedFlow (the real one is internal).
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

object FlowFusion {
    /** The flow with other buffering; this stand-in keeps the flow's own conflation and context. */
    @JvmStatic
    fun fuse(flow: SuspendAction, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): SuspendAction = flow
}
