// Stands in for androidx.compose.ui.input.pointer.PointerEventPass (Compose is not served here).
package unnamed;

public enum PointerEventPass {
    Initial,
    Main,
    Final
}
