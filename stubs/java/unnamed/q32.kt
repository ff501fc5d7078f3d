// Stands in for androidx.compose.ui.input.pointer.AwaitPointerEventScope under its obfuscated name: a = awaitPointerEvent.
package unnamed

interface q32 {
    suspend fun a(pass: PointerEventPass): PointerEvent
}
