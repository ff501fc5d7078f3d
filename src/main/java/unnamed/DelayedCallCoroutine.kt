/*
 * Suspend function object that runs one delay call on owner.delays, picked by operation; codes 0
 * to 2 use the stored duration.
 */
package unnamed

class DelayedCallCoroutine(
    val owner: DelayService,
    var duration: Long,
    val operation: Byte
) : suspend (Any?) -> Any? {

    // Variant 3: the duration arrives as the invocation argument.
    constructor(owner: DelayService) : this(owner, 0L, 3)

    override suspend fun invoke(argument: Any?): Any? {
        when (operation.toInt()) {
            0 -> owner.delays.wait(WaitPriority.UserInput, DelayInput(duration, null))
            1 -> owner.delays.waitFor(duration, false)
            2 -> owner.delays.waitFor(duration, true)
            else -> return DelayUtils.sleep(owner.delays, (argument as DelayAmount).value)
        }
        // Codes 0 to 2 finish with Unit; only the else branch returns the result of the sleep
        // call.
        return Unit
    }
}
