// Stands in for kotlinx.coroutines' internal FusibleFlow (the real one is internal).
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

interface Snapshotable {
    fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): SuspendAction
}
