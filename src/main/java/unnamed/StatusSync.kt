/*
 * Keeps a local picture of remote tasks in step with an API client by polling, and publishes link
 * status, the task list, the current item and a short status line through state flows. runLoop
 * calls runPollCycle over and over. Each cycle decides from refreshPending, currentKey and
 * pendingDeadline whether to fetch the list, the watched key's detail and the primary item's
 * detail, then returns how long to sleep. wake, setCurrentKey and a successful runSync cut that
 * sleep short through the conflated ticker. reset bumps epoch, and each suspended fetch compares
 * it with a snapshot so results fetched before a reset are dropped. statusByKey, notifiedKeys and
 * needsYouKeys share the statusByKey lock and are each capped at 200 entries.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

@Suppress("UNCHECKED_CAST")
class StatusSync(
    val api: TaskApiClient,
    val notifier: AgentEventHandler,
    val keyNotifier: AgentEventHandler,
) {
    val stateFlow = MutableStateFlow(SyncState())
    val state: StateFlow<SyncState> = stateFlow.asStateFlow()
    val pendingFlow = MutableStateFlow(false)
    val pendingState: StateFlow<Boolean> = pendingFlow.asStateFlow()
    val targetFlow = MutableStateFlow<String?>(null)
    val activeKeyFlow = MutableStateFlow<String?>(null)

    /**
     * Only reset changes this; readers snapshot it before suspending and discard their result if
     * it moved.
     */
    @Volatile
    var epoch = 0
    @JvmField
    val ticker = Channel<Unit>(Channel.CONFLATED)
    /**
     * Lets only one runSync call reach createTask at a time; a concurrent call returns null
     * without calling the API.
     */
    val running = AtomicBoolean(false)
    val resultFlow = MutableStateFlow<SyncHandle?>(null)
    val result: StateFlow<SyncHandle?> = resultFlow.asStateFlow()

    @Volatile
    var refreshPending = false

    @Volatile
    private var currentKey: String? = null

    @Volatile
    @JvmField
    var pendingDeadline: Long? = null

    @Volatile
    var dirty = false

    /**
     * Wall-clock milliseconds. lastNotify is stamped by updateCurrent, and lastError is stamped
     * whenever a status line is published.
     */
    var lastSuccess = 0L
    var lastNotify = 0L
    var lastError = 0L
    /**
     * Ranges 0..4; it lengthens the delay returned by runPollCycle after failed rounds.
     */
    var backoffLevel = 0
    /**
     * runPollCycle does no fetching before this time; it is set 60 s ahead while the link is BUSY
     * or HELD_BACK.
     */
    var nextAllowed = 0L

    /**
     * Insertion-ordered, so first() is the oldest key and is the one evicted past 200.
     */
    val statusByKey = LinkedHashMap<String, StatusKind>()
    /**
     * Holds "id status" strings that have already been notified, so the same status for the same
     * task notifies only once.
     */
    val notifiedKeys = LinkedHashSet<String>()
    val needsYouKeys = LinkedHashSet<String>()

    /**
     * pendingFlow and running are cleared in finally, so an exception from createTask still
     * releases the guard.
     */
    suspend fun runSync(h: String): SyncResult? =
        if (running.compareAndSet(false, true)) {
            pendingFlow.value = true
            try {
                val i = api.createTask(h)
                applyResult(i)
                resultFlow.value = SyncHandle(h, i)
                if (i is SyncSuccess) {
                    dirty = true
                    // Far in the past, so the next poll fetches the current item again
                    lastNotify = Long.MIN_VALUE / 2
                    ticker.trySend(Unit)
                }
                // A goals_off error triggers one settings fetch.
                if (i is SyncError && i.code == "goals_off") refreshOnce()
                i
            } finally {
                pendingFlow.value = false
                running.set(false)
            }
        } else null

    /**
     * True when the stored status for the item's id reports isDone; an unknown id gives false.
     */
    fun isActive(p: StatusItem): Boolean = synchronized(statusByKey) {
        statusByKey[p.id]?.isDone() == true
    }

    /**
     * The dedup set is updated under the shared lock, while notifier runs outside it.
     */
    fun postNotification(r: StatusEvent) {
        val s = "${r.taskId} ${r.status.value}"
        val b = synchronized(statusByKey) {
            val fresh = notifiedKeys.add(s)
            if (notifiedKeys.size > 200) notifiedKeys.remove(notifiedKeys.first())
            fresh
        }
        if (b) notifier.invoke(r)
    }

    /** Wakes the poll loop for a round now. */
    fun wake() {
        ticker.trySend(Unit)
    }

    fun clearStatusText() {
        targetFlow.value = null
    }

    /**
     * The epoch bump makes any in-flight fetch discard its result when it resumes.
     */
    fun reset() {
        epoch++
        synchronized(statusByKey) {
            statusByKey.clear()
            notifiedKeys.clear()
            needsYouKeys.clear()
        }
        dirty = true
        stateFlow.value = SyncState()
        targetFlow.value = null
        activeKeyFlow.value = null
        resultFlow.value = null
    }

    /**
     * Settings fetched across a reset are thrown away; a non-success result goes through
     * applyResult instead.
     */
    suspend fun refreshOnce() {
        val h = epoch
        val i = api.getSettings()
        if (h == epoch) {
            if (i is SyncSuccess) stateFlow.update { it.copy(settings = i.value as SettingsState) }
            else applyResult(i)
        }
    }

    /**
     * Returns true for success and for any SyncError, and a SyncError leaves the state untouched.
     * Markers return false, e.g. OfflineMarker sets OFFLINE, clears the status line and yields
     * false.
     */
    fun applyResult(md1: SyncResult): Boolean {
        val z = md1 is SyncSuccess
        val u = when {
            z -> LinkStatus.OK
            md1 is SyncError -> return true
            md1 == OfflineMarker -> LinkStatus.OFFLINE
            md1 == UnlinkedMarker || md1 == IdleMarker -> LinkStatus.NOT_LINKED
            md1 == BusyMarker -> LinkStatus.BUSY
            md1 == HeldBackMarker -> LinkStatus.HELD_BACK
            md1 == FailingMarker -> LinkStatus.FAILING
            else -> throw NoWhenBranchMatchedException()
        }
        if (!z) clearStatusText()
        // IdleMarker also clears every watch trigger, so isIdle becomes true when the link is
        // NOT_LINKED.
        if (md1 == IdleMarker) { reset(); refreshPending = false; currentKey = null; pendingDeadline = null }
        stateFlow.update { it.copy(linkStatus = u) }
        return z
    }

    /**
     * Once a key is stored as done, later updates are ignored; the return inside synchronized
     * leaves the whole method.
     */
    fun updateStatus(key: String, status: StatusKind, s1: String?, s2: String?) {
        val h1 = synchronized(statusByKey) {
            val prev = statusByKey[key]
            if (prev?.isDone() == true) return
            statusByKey[key] = status
            if (statusByKey.size > 200) statusByKey.remove(statusByKey.keys.first())
            // Dropping the old status's dedup entry lets that status notify again if the task
            // returns to it.
            if (prev != null && prev != status) {
                notifiedKeys.remove("$key ${prev.value}")
                needsYouKeys.remove(key)
            }
            prev
        }
        // Fires on first sight too, when prev is null, as long as the new status is done.
        if (status.isDone() && h1 != status) keyNotifier.invoke(key)
        // Posts only on a change from a known status, so a task seen for the first time never
        // posts.
        if (h1 != null && h1 != status && (status == StatusKind.NEEDS_YOU || status.isDone() && status != StatusKind.CANCELLED))
            postNotification(StatusEvent(key, status, s1, s2))
    }

    /**
     * A different key drops the old detail before the loop is woken to fetch the new one.
     */
    fun setCurrentKey(o: String?) {
        if (o != currentKey) stateFlow.update { it.copy(detail = null, detailMissing = false) }
        currentKey = o
        ticker.trySend(Unit)
    }

    fun updateCurrent(i: CurrentItem, t: Long) {
        lastNotify = t
        stateFlow.update { it.copy(current = i) }
        val a = i.item
        // Only a RUNNING item gets a status line, taken from its last message; otherwise the line
        // is cleared.
        val s = if (a.status == StatusKind.RUNNING)
            i.messages.lastOrNull()?.text?.let { TaskStatusFormatter.summarizeText(it, 120, false) }
        else null
        if (s.isNullOrEmpty()) clearStatusText() else {
            lastError = t
            targetFlow.value = s
        }
        // Null unless the item is active, was not started by the operator and is not stopping.
        activeKeyFlow.value = a.id.takeIf { a.status.isActive() && !a.startedByOperator && !i.stopping }
    }

    /**
     * Acts on the first NEEDS_YOU item only and returns true when one is found.
     */
    suspend fun checkNeedsYou(): Boolean {
        val h = epoch
        val md1 = api.listTasks()
        if (h != epoch || md1 !is SyncSuccess) return false
        val p = (md1.value as List<StatusItem>).firstOrNull { it.status == StatusKind.NEEDS_YOU } ?: return false
        val h1 = StatusKind.NEEDS_YOU
        synchronized(statusByKey) {
            val o1 = statusByKey[p.id]
            // Removing the dedup entry makes postNotification fire again when the status is new
            // here or the id was already seen by this method.
            if (o1 != h1 || p.id in needsYouKeys) notifiedKeys.remove("${p.id} needs_you")
            needsYouKeys.add(p.id)
            if (needsYouKeys.size > 200) needsYouKeys.remove(needsYouKeys.first())
            statusByKey[p.id] = h1
        }
        postNotification(StatusEvent(p.id, h1, null, null))
        return true
    }

    // Polls forever, sleeping between cycles until the next one is due or a wake-up arrives
    suspend fun runLoop() {
        while (true) {
            val delay = runPollCycle()
            // Long.MAX_VALUE means nothing is being watched, so the loop waits for a wake-up with
            // no timeout.
            if (delay == Long.MAX_VALUE) ticker.receive()
            else withTimeoutOrNull(delay) { ticker.receive() }
        }
    }

    fun isIdle(): Boolean = stateFlow.value.linkStatus == LinkStatus.NOT_LINKED &&
        !refreshPending && currentKey == null && pendingDeadline == null

    // Runs one poll round and returns the delay in milliseconds until the next one
    suspend fun runPollCycle(): Long {
        val e = emptyList<StatusItem>()
        val now = WallClock.INSTANCE()
        val epochSnap = epoch
        val refreshSnap = refreshPending
        val keySnap = currentKey
        val pending = pendingDeadline
        // A pending deadline counts only during the 30 s after it.
        val pendingRecent = pending != null && now - pending < 30000L
        // The status line expires 15 s after it was last set.
        if (now - lastError > 15000L) clearStatusText()
        if (!refreshSnap && keySnap == null && !pendingRecent) { clearStatusText(); return Long.MAX_VALUE }
        if (now < nextAllowed) return nextAllowed - now

        val wantsPoll = refreshSnap || pendingRecent
        var dirtyFlag = false
        var failFlag = false
        // Example: not dirty, last success 8 s ago, pending recent and no current item gives 8000
        // ≥ 5000, so the list is fetched; with a current item the fetch is skipped.
        val skipPoll = !wantsPoll || (!dirty && now - lastSuccess < 20000L &&
            (!pendingRecent || stateFlow.value.current != null || now - lastSuccess < 5000L))
        if (!skipPoll) {
            // Cleared before the call, so a task sent meanwhile asks for another fetch.
            dirty = false
            val md1 = api.listTasks()
            if (epochSnap != epoch) return Long.MAX_VALUE
            when (md1) {
                is SyncSuccess -> {
                    lastSuccess = now
                    (md1.value as List<StatusItem>).forEach { updateStatus(it.id, it.status, it.text, null) }
                    // The primary item is chosen among tasks not stored as done, and current
                    // survives only if it is still that item.
                    val p = (md1.value as List<StatusItem>).filter { !isActive(it) }.selectPrimary()
                    stateFlow.update {
                        it.copy(tasks = md1.value as List<StatusItem>, current = it.current?.takeIf { cur -> cur.item.id == p?.id })
                    }
                    if (p == null) clearStatusText()
                    if (activeKeyFlow.value != p?.id) activeKeyFlow.value = null
                }
                else -> {
                    dirty = true
                    // A SyncError is mapped to FailingMarker because applyResult would return true
                    // for it, so every non-success result counts as a failure.
                    if (!(if (md1 is SyncError) applyResult(FailingMarker) else applyResult(md1))) failFlag = true
                }
            }
            if (isIdle()) return Long.MAX_VALUE
        }
        if (keySnap != null) {
            val md1 = api.getTask(keySnap)
            if (epochSnap != epoch) return Long.MAX_VALUE
            when (md1) {
                is SyncSuccess -> {
                    val d1 = md1.value as CurrentItem
                    updateStatus(d1.item.id, d1.item.status, d1.item.text, d1.error?.text)
                    // Detail is stored only if the watched key did not change during the fetch.
                    if (currentKey == keySnap)
                        stateFlow.update { it.copy(detail = d1, detailMissing = false) }
                    val a3 = stateFlow.value.tasks
                    val p = (a3 ?: e).filter { !isActive(it) }.selectPrimary()
                    // The watched item becomes current only if it is the primary item or already
                    // current.
                    if (p?.id != keySnap) {
                        if (stateFlow.value.current?.item?.id == keySnap) {
                            updateCurrent(d1, now)
                            if (d1.item.status.isDone()) dirtyFlag = true
                        }
                    } else {
                        updateCurrent(d1, now)
                        if (d1.item.status.isDone()) dirtyFlag = true
                    }
                }
                is SyncError -> {
                    if (md1.httpStatus == 404 && currentKey == keySnap)
                        stateFlow.update { it.copy(detail = null, detailMissing = true) }
                }
                else -> if (!applyResult(md1)) failFlag = true
            }
            if (isIdle()) return Long.MAX_VALUE
        }
        val a = stateFlow.value.tasks
        val p = (a ?: e).filter { !isActive(it) }.selectPrimary()
        val a1 = p?.id
        val l1 = if (refreshSnap) 3000L else 5000L
        // The primary item's detail is refetched at most every 3 s (refresh) or 5 s, with 100 ms
        // of slack.
        if (wantsPoll && a1 != null && a1 != keySnap && now - lastNotify >= l1 - 100) {
            val md1 = api.getTask(a1)
            if (epochSnap != epoch) return Long.MAX_VALUE
            when (md1) {
                is SyncSuccess -> {
                    val d1 = md1.value as CurrentItem
                    updateStatus(d1.item.id, d1.item.status, d1.item.text, d1.error?.text)
                    updateCurrent(d1, now)
                    if (d1.item.status.isDone()) dirtyFlag = true
                }
                is SyncError -> dirty = true
                else -> if (!applyResult(md1)) failFlag = true
            }
            if (isIdle()) return Long.MAX_VALUE
        }
        if (dirtyFlag) dirty = true
        // Any failure raises backoff, capped at 4; a clean round resets it and restores OK.
        if (failFlag) backoffLevel = minOf(backoffLevel + 1, 4)
        else { backoffLevel = 0; stateFlow.update { if (it.linkStatus != LinkStatus.OK) it.copy(linkStatus = LinkStatus.OK) else it } }

        val f = stateFlow.value.linkStatus
        if (f == LinkStatus.BUSY || f == LinkStatus.HELD_BACK) {
            nextAllowed = now + 60000L
            return 60000L
        }
        // Something finished, so the next round runs at once to pick up the new list.
        if (dirtyFlag && !failFlag && wantsPoll) return 0
        var min: Long = if (keySnap != null)
            minOf(Long.MAX_VALUE, if (stateFlow.value.detail?.item?.status?.isActive() == true) 3000L else 20000L) else Long.MAX_VALUE
        if (refreshSnap)
            min = minOf(min, if (stateFlow.value.current?.item?.status?.isActive() == true) 3000L else 20000L)
        if (pendingRecent) min = minOf(min, 5000L)
        // Example: backoffLevel 2 gives 3000 shl 2 = 12000, so a 3000 delay becomes 12000; level 4
        // gives 48000, which is capped to 30000.
        return if (backoffLevel > 0) maxOf(min, minOf(3000L shl backoffLevel, 30000L)) else min
    }
}
