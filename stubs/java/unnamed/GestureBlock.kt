// Stands in for compose-foundation gesture lambdas, merged by R8, for one gesture each: with a GatewayConfig, a tap
// (press, then release) runs its action; with a selection layout and state, the state follows the pointer while it
// is down on the text (holder keeps the view configuration the gesture was started with).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class GestureBlock private constructor(
    @JvmField val node: GatewayConfig?,
    @JvmField val holder: Ref.ObjectRef<*>?,
    @JvmField val layout: Any?,
    @JvmField val state: GestureState?,
) : suspend (q32) -> Unit {
    constructor(node: GatewayConfig, completion: Continuation<*>?) : this(node, null, null, null)

    constructor(holder: Ref.ObjectRef<*>, layout: Any?, state: GestureState, completion: Continuation<*>?) : this(null, holder, layout, state)

    override suspend fun invoke(scope: q32) {
        val down = scope.awaitDown()
        if (node != null) {
            scope.awaitUp()
            node.action.invoke()
            return
        }
        val state = state!!
        state.pressed = true
        state.position = down.position()
        state.position = scope.awaitUp().position()
        state.pressed = false
    }
}
