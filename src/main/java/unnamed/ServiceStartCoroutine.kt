/*
 * Suspend block that runs one SyncService action picked by operation: a device-token sync, a pause
 * of pausedFlow, or, for other codes, a flush passed through ResultUtils.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ServiceStartCoroutine(
    val owner: SyncService,
    val operation: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (operation.toInt()) {
            0 -> owner.sync.syncDeviceToken()
            1 -> owner.pausedFlow.pause()
            else -> {
                val source = owner.app.get().scope
                // ScopeReader gets the app's scope and the owner, and SyncFlush gets the same
                // owner.
                ResultUtils.target(ScopeReader(1).apply {
                    this.scope = source
                    this.owner = this@ServiceStartCoroutine.owner
                }).execute(SyncFlush(1).apply {
                    this.owner = this@ServiceStartCoroutine.owner
                })
            }
        }
    }
}
