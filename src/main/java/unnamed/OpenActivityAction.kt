package unnamed

/** The link warning's "try again" action: wakes the task sync ([target]) to ask again now. */
class OpenActivityAction(@JvmField val kind: Byte) : () -> Any {
    @JvmField
    var target: StatusSync? = null

    override fun invoke(): Any {
        target!!.ticker.trySend(Unit)
        return Unit
    }
}
