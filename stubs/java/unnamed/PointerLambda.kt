// Stands in for compose-foundation gesture lambdas, merged by R8 and picked by kind (one gesture each):
// 0 = a press on a PressHandler (press, then release); 1 = a press handed to a context-menu callback with its position.
package unnamed

import kotlin.coroutines.Continuation

class PointerLambda(
    @JvmField val target: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (q32) -> Unit {
    override suspend fun invoke(scope: q32) {
        val down = scope.awaitDown()
        if (kind.toInt() == 0) {
            val handler = target as PressHandler
            handler.onPress(down)
            handler.onRelease(scope.awaitUp())
        } else {
            @Suppress("UNCHECKED_CAST")
            (target as (Any?) -> Any?).invoke(down.position())
        }
    }
}
