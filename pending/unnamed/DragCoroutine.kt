package unnamed

object DragCoroutine {

    private suspend fun drag(record: TimingRecord, session: GestureSession, timeout: Long): DragOutcome {
        val result = LinkStarter.startWithTimeout(session, timeout, LinkBuilder(15).apply { first = record }) as Pointer?
        // 9205357640488583168 is two packed NaN floats
        if (result != null && (record.packed and 0x7fffffff7fffffffL) != 9205357640488583168L) return DragOutcome.Drag
        val last = session.node.currentEvent.changes.last() as Pointer
        // A usable last change is released, which consumes it, before reporting Up.
        return if (LinkParams.isUsable(last)) { last.release(); DragOutcome.Up } else DragOutcome.Cancel
    }

    /**
     * Returns the first sample whose uptime is at least 40 ms after the given pointer's.
     */
    private suspend fun waitUntil(pointer: Pointer, session: GestureSession): Pointer {
        session.viewConfiguration
        val deadline = 40L + pointer.uptime
        var next: Pointer
        do {
            next = Sampler.sample(session, 3) as Pointer
        } while (next.uptime < deadline)
        return next
    }
}
