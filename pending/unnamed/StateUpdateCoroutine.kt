package unnamed

/** Writes, for every pointer event seen in the initial pass, the negated check result into the view model. */
class StateUpdateCoroutine(private val viewModel: ReadableValue) {
    suspend fun q32.track() {
        // Loops until cancelled, and each Initial-pass event overwrites the flag.
        while (true) {
            val event = a(qh1.Initial)
            viewModel.panel.inactive.value = !su1.a(event)
        }
    }
}
