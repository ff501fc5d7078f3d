// Points the library copies' name for kotlinx.coroutines.flow.FlowCollector at the real one.
package unnamed

typealias Collector<T> = kotlinx.coroutines.flow.FlowCollector<T>
