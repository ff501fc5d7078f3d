/*
 * Suspending callable that passes each input, with its captured scope, target, block and mapper,
 * to ForwardHelper.forward.
 */
package unnamed

class ForwardCoroutine(
    private val scope: ConnectionScope,
    private val target: ForwardTarget,
    private val block: ComposableLambda2,
    private val regionMapper: RegionMapper,
) {
    suspend operator fun invoke(input: Input) {
        ForwardHelper.forward(input, scope, target, block, regionMapper)
    }
}
