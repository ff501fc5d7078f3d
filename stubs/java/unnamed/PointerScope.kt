// Stands in for androidx.compose.ui.input.pointer.PointerInputScope (Compose is not served here): the scope a
// pointer-input handler runs in.
package unnamed

interface PointerScope {
    /** awaitPointerEventScope: runs [block] where it can wait for the next pointer events. */
    suspend fun <R> awaitScope(block: suspend q32.() -> R): R
}
