// Points the flow copies' names at the real kotlin/kotlinx classes, and stands in for kotlinx.coroutines'
// internal withContextUndispatched (not callable from outside the library).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

typealias MutableStateFlowHolder = kotlinx.coroutines.flow.MutableStateFlow<Any?>
typealias LazyValue = Lazy<Any?>
typealias DropCondition = Function2<Any?, Any?, Any?>
typealias TaskContext = CoroutineContext
typealias ValueBlock = suspend (Any?) -> Any?

/** The dropWhile copy's name for its Ref.BooleanRef's element. */
var Ref.BooleanRef.kind: Boolean
    get() = element
    set(value) {
        element = value
    }

/** withContextUndispatched: runs [block] with [value] in [context] without dispatching, its thread context installed. */
suspend fun runUndispatched(context: CoroutineContext, value: Any?, countOrElement: Any?, block: ValueBlock): Any? =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val old = CollectionArrays.updateThreadContext(context, countOrElement)
        try {
            block.startCoroutineUninterceptedOrReturn(value, object : Continuation<Any?> {
                override val context: CoroutineContext get() = context
                override fun resumeWith(result: Result<Any?>) = uCont.resumeWith(result)
            })
        } finally {
            CollectionArrays.restoreThreadContext(context, old)
        }
    }
