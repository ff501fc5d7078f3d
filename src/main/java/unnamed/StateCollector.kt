/*
 * Collects flow values in one of three ways chosen by kind. Kind 0 stores a Boolean into a state
 * holder. Kind 1 drops values until a condition first fails and then passes everything downstream.
 * Any other kind hands the value to runUndispatched. The three untyped fields must be set before
 * emit, with types that match the kind.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(@JvmField val kind: Byte) :
    FlowCollector<Any?> {
    @JvmField var flow: Any? = null
    @JvmField var source: Any? = null
    @JvmField var predicate: Any? = null

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                // False is written without calling the predicate; true stores predicate(key,
                // current state).
                val enabled = value as Boolean
                val holder = source as KeyedState
                (flow as MutableStateFlowHolder)
                    .value = if (enabled) {
                    ((predicate as LazyValue).value as Function2<Any?, Any?, Any?>)
                        .invoke(holder.key(), holder.state.value) as Boolean
                } else false
            }
            1 -> {
                val downstream = source as FlowCollector<Any?>
                val started = flow as Ref.BooleanRef
                // After the first value is let through, every later value skips the condition.
                if (started.kind) {
                    downstream.emit(value)
                    return
                }
                // Values are dropped while the condition holds.
                val dropping = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    (predicate as DropCondition).invoke(value, continuation)
                }
                if (dropping as Boolean)
                    return
                // The first value the condition does not drop sets started and is itself emitted.
                started.kind = true
                downstream.emit(value)
            }
            else -> runUndispatched(flow as TaskContext, value, source, predicate as ValueBlock)
        }
    }
}
