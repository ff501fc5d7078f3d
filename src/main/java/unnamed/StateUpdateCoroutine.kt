package unnamed

/** Writes, for every pointer event seen in the initial pass, the negated check result into the view model. */
class StateUpdateCoroutine(private val viewModel: ReadableValue) : suspend (q32) -> Unit {
    /** The form PointerInputHandler builds: the touch mode of [target], run inside awaitPointerEventScope. */
    constructor(target: InputTarget, completion: kotlin.coroutines.Continuation<*>?) : this(target)

    override suspend fun invoke(scope: q32) = scope.track()

    suspend fun q32.track() {
        // Loops until cancelled, and each Initial-pass event overwrites the flag.
        while (true) {
            val event = a(qh1.Initial)
            viewModel.panel.inactive.value = !su1.a(event)
        }
    }
}
