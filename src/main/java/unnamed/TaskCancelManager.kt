/*
 * Keeps a set of agent tasks that are being cancelled and polls the agent until each one has
 * ended. The pending set lives in a TaskCancelStore, and every change to it runs under the Mutex.
 * registerTask and clearAll send a signal on the channel to wake pollLoop. pollLoop calls
 * pollTaskState for each pending task, passes ended tasks to cancelStaleTask, and publishes a
 * CancellationStatus map to the state flow. The same fields are also read as list-placement state
 * by onItemsMeasured and clearItemInfos, and the fields must be assigned before any call. Once the
 * fields are set for one role, the other role's casts throw ClassCastException.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Tracks cancellation requests for agent tasks and polls the agent until each task has ended.
 *
 * The same fields also hold the placement state used by [onItemsMeasured], so each field is
 * typed loosely and cast where it is used.
 */
@Suppress("UNCHECKED_CAST")
class TaskCancelManager {
    /** [AgentApi] for cancellation, or the [ItemInfoMap] of placed items. */
    @JvmField
    var apiOrItemInfoMap: Any? = null

    /** [FailureNotifier.DelayProvider] for cancellation, or the current [KeyIndexMap]. */
    @JvmField
    var delayProviderOrKeyIndexMap: Any? = null

    /** [TaskCancelStore] for cancellation, or the [KeySet] of keys moving away. */
    @JvmField
    var storeOrMovingAwayKeys: Any? = null

    /** [FailureNotifier] for cancellation, or the items moving in from the start bound. */
    @JvmField
    var notifierOrMovingInFromStart: Any? = null

    /** [Mutex] guarding the store, or the items moving in from the end bound. */
    @JvmField
    var mutexOrMovingInFromEnd: Any? = null

    /** Cancel attempts by task ID, or the items moving away to the start bound. */
    @JvmField
    var attemptsOrMovingAwayToStart: Serializable? = null

    /** Flow of the [TaskCancelStatus], or the items moving away to the end bound. */
    @JvmField
    var statusFlowOrMovingAwayToEnd: Any? = null

    /**
     * Read as an ArrayList by disappearingItemsSize.
     */
    @JvmField
    var disappearingItems: Any? = null

    /** Wakes [pollLoop] when the set of pending tasks changes. */
    @JvmField
    var eventChannel: Any? = null

    /**
     * Sends a cancel request for [taskId], or, once the agent has accepted it, checks the
     * task's state.
     */
    suspend fun pollTaskState(taskId: String, attempt: CancelAttempt): CancelOutcome {
        // The agent is always reached through the object stored for the cancellation role.
        val api = apiOrItemInfoMap as TaskApiClient
        // Once the agent has accepted a cancel, later rounds only read the task's state and send
        // no new request.
        if (attempt.cancelAccepted) {
            val result = api.getTask(taskId)
            if (result is SyncSuccess) {
                // A successful read counts as confirmation, even if the task is still running.
                attempt.confirmed = true
                val state = (result.value as CurrentItem).item.status
                if (state.isDone()) {
                    return CancelOutcome.ENDED
                }
                // The task is active but not RUNNING, so the cancel did not take hold. Clearing
                // cancelAccepted makes the next round send the cancel request again.
                if (state.isActive() && state != StatusKind.RUNNING) {
                    val outcome = CancelOutcome.WAITING
                    attempt.cancelAccepted = false
                    return outcome
                }
                // A RUNNING task is still stopping, so it stays pending and is read again next
                // round.
                return CancelOutcome.GOING
            }
            // A 404 means the task no longer exists, so it counts as ended.
            if (result is SyncError && result.httpStatus == 404) {
                return CancelOutcome.ENDED
            }
            // Any other error keeps the task pending so the next round retries.
            return CancelOutcome.GOING
        }
        // An ID rejected by isValidId sends no request, and TaskApiClient.NOT_FOUND is taken as
        // the result.
        val result = if (!Validators.isValidId(taskId)) {
            TaskApiClient.NOT_FOUND
        } else {
            api.send("cancel", api.buildPath("tasks", taskId, "cancel"), "POST", "{}", Validators::cancel)
        }
        // Acceptance switches the next round to reading the task. ENDED is returned only when the
        // reply already reports a finished state.
        if (result is SyncSuccess) {
            attempt.cancelAccepted = true
            attempt.confirmed = true
            if ((result.value as TaskCancelled).state.isDone()) {
                return CancelOutcome.ENDED
            }
            return CancelOutcome.GOING
        }
        if (result is SyncError && result.httpStatus == 404) {
            return CancelOutcome.ENDED
        }
        return CancelOutcome.GOING
    }

    /** Removes [taskId] from the pending tasks and cancels the timer once none are left. */
    suspend fun cancelStaleTask(taskId: String) {
        // The store and the pending flow are read before the lock is taken, and pending is read
        // again inside the lock.
        val store = storeOrMovingAwayKeys as TaskCancelStore
        val pending = store.pending
        (mutexOrMovingInFromEnd as Mutex).withLock {
            // Returns without saving or notifying when nothing is pending or the task was already
            // removed, so removing the same ID twice has no effect.
            val current = pending.value?.takeIf { taskId in it.tasks } ?: return
            (attemptsOrMovingAwayToStart as ConcurrentHashMap<String, CancelAttempt>).remove(taskId)
            val remaining = current.tasks - taskId
            if (remaining.isEmpty()) {
                // The pause timer is cancelled only when the last task leaves. For example, with
                // tasks {a, b}, removing a keeps the timer, and removing b then cancels it.
                val timerId = current.pauseId
                if (timerId != null) {
                    (delayProviderOrKeyIndexMap as FailureNotifier.DelayProvider).timers.cancel(timerId)
                }
            }
            // An empty set is saved as null, not as an empty state, and a remaining state keeps
            // the same pauseId.
            store.save(if (remaining.isEmpty()) null else StopTasksState().apply { tasks = remaining; pauseId = current.pauseId })
            // The status is built from pending as it stands after the save, not from remaining.
            val latest = pending.value
            (statusFlowOrMovingAwayToEnd as MutableStateFlow<StopState?>).value =
                if (latest != null) toStatusMap(latest) else null
            (notifierOrMovingInFromStart as FailureNotifier).taskCancelled(taskId)
        }
    }

    /**
     * Empties the store, the attempts and the published status under the lock, then wakes
     * pollLoop, which finds nothing pending and waits again.
     */
    suspend fun clearAll() {
        (mutexOrMovingInFromEnd as Mutex).withLock {
            (storeOrMovingAwayKeys as TaskCancelStore).save(null)
            (attemptsOrMovingAwayToStart as ConcurrentHashMap<String, CancelAttempt>).clear()
            (statusFlowOrMovingAwayToEnd as MutableStateFlow<StopState?>).value = null
        }
        (eventChannel as Channel<Unit>).trySend(Unit)
    }

    /**
     * Returns 0 when disappearingItems is empty.
     */
    fun disappearingItemsSize(): Long {
        val items = disappearingItems as ArrayList<Any?>
        if (items.size > 0) {
            ItemInfoCast.check(items[0])
            throw NullPointerException()
        }
        return 0L
    }

    /**
     * Works out which previously known items are no longer placed and appends them around
     * positionedItems. It stores keyIndexMap for the next call and keeps the previous map for
     * sorting the items moving in.
     */
    fun onItemsMeasured(
        layoutWidth: Int,
        layoutHeight: Int,
        positionedItems: ArrayList<MeasuredItem>,
        keyIndexMap: KeyIndexMap,
        itemProvider: ItemProvider,
        isLookingAhead: Boolean,
        hasLookaheadOccurred: Boolean,
        paddingBefore: Int,
        paddingAfter: Int,
    ) {
        val movingInFromEnd = mutexOrMovingInFromEnd as ArrayList<MeasuredItem>
        val movingInFromStart = notifierOrMovingInFromStart as ArrayList<MeasuredItem>
        val movingAwayKeys = storeOrMovingAwayKeys as KeySet
        val itemInfos = apiOrItemInfoMap as ItemInfoMap
        val movingAwayToEnd = statusFlowOrMovingAwayToEnd as ArrayList<MeasuredItem>
        val movingAwayToStart = attemptsOrMovingAwayToStart as ArrayList<MeasuredItem>
        // The previous map is read before being replaced, so the first call sees null and sets up
        // no moving-in animation.
        val previousKeyIndexMap = delayProviderOrKeyIndexMap as KeyIndexMap?
        delayProviderOrKeyIndexMap = keyIndexMap
        for (index in 0 until positionedItems.size) {
            val item = positionedItems[index]
            for (placeableIndex in 0 until item.placeables.size) {
                item.placeables[placeableIndex].parentData
            }
        }
        // With no known item infos, there is nothing to move away, so the map is cleared and the
        // method returns early.
        if (itemInfos.isEmpty()) {
            clearItemInfos()
            return
        }
        positionedItems.firstOrNull()
        // Animation is set up in a lookahead pass, or when no lookahead has happened.
        val shouldSetupAnimation = isLookingAhead || !hasLookaheadOccurred

        // Every key that is not placed again below is moving away.
        val keys = itemInfos.keys
        val keyMetadata = itemInfos.metadata
        // Scans all groups up to lastKeyGroup. For example, with lastKeyGroup 2, groups 0 and 1
        // give slotCount 8, and group 2 gives 7 and ends the scan.
        val lastKeyGroup = keyMetadata.size - 2
        if (lastKeyGroup >= 0) {
            var group = 0
            while (true) {
                var slots = keyMetadata[group]
                // Skip groups whose eight slots are all empty or deleted
                if (slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    val slotCount = 8 - ((group - lastKeyGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        // A slot byte below 128 marks a full slot whose key is read at index
                        // group*8 + slot.
                        if ((slots and 0xffL) < 128L) {
                            movingAwayKeys.add(keys[(group shl 3) + slot])
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastKeyGroup) {
                    break
                }
                group++
            }
        }
        // Keys of items placed again are taken out of the moving-away set, and their infos are
        // removed from the map.
        for (index in 0 until positionedItems.size) {
            val item = positionedItems[index]
            val key = item.key
            val placeables = item.placeables
            movingAwayKeys.remove(key)
            for (placeableIndex in 0 until placeables.size) {
                placeables[placeableIndex].parentData
            }
            ItemInfoCast.check(itemInfos.remove(item.key))
        }
        val accumulatedOffset = IntArray(1)
        if (shouldSetupAnimation && previousKeyIndexMap != null) {
            if (movingInFromStart.isNotEmpty()) {
                if (movingInFromStart.size > 1) {
                    // Items moving in are ordered by their index in the previous map.
                    movingInFromStart.sortWith(KeyIndexComparator(2, previousKeyIndexMap))
                }
                if (movingInFromStart.size > 0) {
                    val item = movingInFromStart[0]
                    accumulateOffset(accumulatedOffset, item)
                    ItemInfoCast.check(itemInfos.get(item.key)!!)
                    item.getOffset(0)
                    throw NullPointerException()
                }
                // Resets the running offset so the next direction starts from zero.
                accumulatedOffset.fill(0, 0, 1)
            }
            if (movingInFromEnd.isNotEmpty()) {
                if (movingInFromEnd.size > 1) {
                    movingInFromEnd.sortWith(KeyIndexComparator(0, previousKeyIndexMap))
                }
                if (movingInFromEnd.size > 0) {
                    val item = movingInFromEnd[0]
                    accumulateOffset(accumulatedOffset, item)
                    ItemInfoCast.check(itemInfos.get(item.key)!!)
                    item.getOffset(0)
                    throw NullPointerException()
                }
                accumulatedOffset.fill(0, 0, 1)
            }
        }
        // The same group scan as above, now over the keys left moving away.
        val movingAwayElements = movingAwayKeys.elements
        val elementMetadata = movingAwayKeys.metadata
        val lastElementGroup = elementMetadata.size - 2
        if (lastElementGroup >= 0) {
            var group = 0
            while (true) {
                var slots = elementMetadata[group]
                // Skip groups whose eight slots are all empty or deleted
                if (slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    val slotCount = 8 - ((group - lastElementGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            ItemInfoCast.check(itemInfos.get(movingAwayElements[(group shl 3) + slot]))
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastElementGroup) {
                    break
                }
                group++
            }
        }
        if (movingAwayToStart.isNotEmpty()) {
            if (movingAwayToStart.size > 1) {
                // Items moving away are ordered by their index in the new map.
                movingAwayToStart.sortWith(KeyIndexComparator(3, keyIndexMap))
            }
            for (index in 0 until movingAwayToStart.size) {
                val item = movingAwayToStart[index]
                ItemInfoCast.check(itemInfos.get(item.key)!!)
                // Offsets grow with each item. Sizes 40 and 60 give 40, then 100, so with a first
                // placed offset of 200 the items go to 160, then 100.
                val offset = accumulateOffset(accumulatedOffset, item)
                if (!isLookingAhead) {
                    throw NullPointerException()
                }
                item.position(
                    (positionedItems.first().getOffset(0) and 0xffffffffL).toInt() - offset,
                    layoutWidth,
                    layoutHeight,
                )
                if (shouldSetupAnimation) {
                    ItemInfoCast.check((apiOrItemInfoMap as ItemInfoMap).get(item.key)!!)
                    throw NullPointerException()
                }
            }
            accumulatedOffset.fill(0, 0, 1)
        }
        if (movingAwayToEnd.isNotEmpty()) {
            if (movingAwayToEnd.size > 1) {
                movingAwayToEnd.sortWith(KeyIndexComparator(1, keyIndexMap))
            }
            if (movingAwayToEnd.size > 0) {
                val item = movingAwayToEnd[0]
                ItemInfoCast.check(itemInfos.get(item.key)!!)
                accumulateOffset(accumulatedOffset, item)
                throw NullPointerException()
            }
        }
        // After reversing, the farthest item comes first, so the list reads in order ahead of the
        // placed items.
        movingAwayToStart.reverse()
        positionedItems.addAll(0, movingAwayToStart)
        positionedItems.addAll(movingAwayToEnd)
        // Every scratch list and the key set are cleared, so the next call starts empty.
        movingInFromStart.clear()
        movingInFromEnd.clear()
        movingAwayToStart.clear()
        movingAwayToEnd.clear()
        movingAwayKeys.clear()
    }

    /**
     * Walks every full slot of the item infos and then empties the map. An empty map is left
     * untouched.
     */
    fun clearItemInfos() {
        val itemInfos = apiOrItemInfoMap as ItemInfoMap
        if (itemInfos.size != 0) {
            val infos = itemInfos.values
            val metadata = itemInfos.metadata
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    // Skip groups whose eight slots are all empty or deleted
                    if (slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((0xffL and slots) < 128L) {
                                ItemInfoCast.check(infos[(group shl 3) + slot])
                                throw NullPointerException()
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
            itemInfos.clear()
        }
    }

    /**
     * Repeatedly asks the agent about every pending task until the store holds none,
     * then waits for the next event.
     */
    suspend fun pollLoop() {
        // Runs until its coroutine is cancelled, one round per pass of the outer loop.
        val events = eventChannel as Channel<Unit>
        val attempts = attemptsOrMovingAwayToStart as ConcurrentHashMap<String, CancelAttempt>
        val pending = (storeOrMovingAwayKeys as TaskCancelStore).pending
        while (true) {
            // Wait until at least one task is pending
            var current = pending.value
            while (current == null) {
                // Attempts are cleared while nothing is pending, so tasks registered later start
                // new 30-second clocks.
                attempts.clear()
                events.receive()
                current = pending.value
            }
            // Drains one stored signal, so the signal that started this round does not end the
            // later wait at once.
            events.tryReceive()
            var waiting = false
            // Iterates the snapshot but checks the live state for each task, so tasks removed
            // during the round by cancelStaleTask or clearAll are skipped.
            for (taskId in current.tasks as Set<String>) {
                val latest = pending.value
                if (latest == null || taskId !in latest.tasks) {
                    continue
                }
                // Creates an attempt when registerTask did not.
                val attempt = attempts.getOrPut(taskId) { CancelAttempt(WallClock.INSTANCE()) }
                when (pollTaskState(taskId, attempt)) {
                    CancelOutcome.ENDED -> cancelStaleTask(taskId)
                    CancelOutcome.WAITING -> waiting = true
                    CancelOutcome.GOING -> {}
                }
            }
            val latest = pending.value
            if (latest != null) {
                (statusFlowOrMovingAwayToEnd as MutableStateFlow<StopState?>).value = toStatusMap(latest)
            }
            // After a WAITING outcome there is no wait, so the next round resends the cancel right
            // away. With no attempts left, all() is true and the wait is 20 seconds. A signal on
            // the channel ends the wait early.
            if (!waiting && pending.value != null) {
                // Poll every 3 s while some attempt is younger than 30 s, otherwise every 20 s
                val allStale = attempts.values.all { WallClock.INSTANCE() - it.startedAt >= 30_000L }
                withTimeoutOrNull(if (allStale) 20_000L else 3_000L) {
                    (eventChannel as Channel<Unit>).receive()
                }
            }
        }
    }

    /**
     * A task with no attempt reads as ASKING. A confirmed attempt is CONFIRMED, however old it is.
     */
    fun toStatusMap(pending: StopTasksState): StopState {
        val attempts = attemptsOrMovingAwayToStart as ConcurrentHashMap<String, CancelAttempt>
        val statuses = (pending.tasks as Set<String>).associateWith { taskId ->
            val attempt = attempts[taskId]
            when {
                attempt == null -> CancellationStatus.ASKING
                attempt.confirmed -> CancellationStatus.CONFIRMED
                // Unconfirmed for 30 s or more
                WallClock.INSTANCE() - attempt.startedAt >= 30_000L -> CancellationStatus.NOT_REACHED
                else -> CancellationStatus.ASKING
            }
        }
        // Copied into a LinkedHashMap so phases keep the iteration order of pending.tasks.
        return StopState().apply { phases = LinkedHashMap(statuses) }
    }

    /** Adds [taskId] to the pending tasks and wakes [pollLoop]. */
    suspend fun registerTask(taskId: String) {
        // Invalid IDs are dropped without a signal.
        if (!Validators.isValidId(taskId)) {
            return
        }
        (mutexOrMovingInFromEnd as Mutex).withLock {
            val current = (storeOrMovingAwayKeys as TaskCancelStore).pending.value
            val delayProvider = delayProviderOrKeyIndexMap as FailureNotifier.DelayProvider
            // The state published is the one returned by timers.register, which receives the
            // current state and the new ID.
            val updated = delayProvider.timers.register(TaskRegistration(current, taskId))
            (attemptsOrMovingAwayToStart as ConcurrentHashMap<String, CancelAttempt>)
                .putIfAbsent(taskId, CancelAttempt(WallClock.INSTANCE()))
            (statusFlowOrMovingAwayToEnd as MutableStateFlow<StopState?>).value = toStatusMap(updated)
        }
        (eventChannel as Channel<Unit>).trySend(Unit)
    }

    companion object {
        /** Adds the item's size to the running offset and returns the offset, at least 0. */
        @JvmStatic
        fun accumulateOffset(accumulated: IntArray, item: MeasuredItem): Int {
            // The sum is kept in a one-element array so callers share it across items. The raw sum
            // can go negative, but the returned value is clamped to zero.
            accumulated[0] += item.mainAxisSize
            return maxOf(0, accumulated[0])
        }
    }
}
