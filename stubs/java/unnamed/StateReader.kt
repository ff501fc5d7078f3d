// Stands in for kotlinx.coroutines.flow.MutableStateFlow's members as the library copy overrides them.
package unnamed

interface StateReader {
    fun getValue(): Any?

    suspend fun emit(value: Any?)
}
