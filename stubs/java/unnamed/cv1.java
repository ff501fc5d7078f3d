// Stands in for androidx.compose.ui.node.SemanticsModifierNode under its obfuscated name: i0 = applySemantics,
// x0 = shouldAutoInvalidate.
package unnamed;

public interface cv1 {
    void i0(SemanticsPropertySetter receiver);

    boolean x0();
}
