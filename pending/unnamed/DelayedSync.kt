package unnamed

class DelayedSync(
    private val lock: AdbWifiObserver,
    private val first: Flag,
    private val second: Flag,
    private val map: HashMap<Any, Any>,
    private val list: ArrayList<Any>,
    private val statusPoller: StatusPoller,
    private val syncContext: SyncContext,
    private val firstCounter: Counter,
    private val timestamp: Long,
    private val secondCounter: Counter,
) {
    suspend operator fun invoke() {
        // Waits a second, then syncs while holding the observer's lock.
        CoroutineUtils.delay(1000L)
        // The observer is both the monitor and an argument to sync. No suspension may happen
        // inside this block, so sync runs to completion while the monitor is held.
        synchronized(lock) {
            SyncHelper.sync(
                first,
                second,
                map,
                lock,
                list,
                statusPoller,
                syncContext,
                firstCounter,
                timestamp,
                secondCounter,
            )
        }
    }
}
