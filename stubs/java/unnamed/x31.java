// Stands in for androidx.compose.ui.Modifier.Node under its obfuscated name (see ModifierNode).
package unnamed;

public abstract class x31 extends ModifierNode {
}
