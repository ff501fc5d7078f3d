// Stands in for androidx.compose.ui.input.pointer.PointerEventPass under its obfuscated name.
package unnamed

typealias qh1 = PointerEventPass
