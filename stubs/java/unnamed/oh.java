// Stands in for compose-foundation BorderModifierNode (obfuscated): v = width, w = brush, x = shape, y = its
// draw-cache node, which it delegates to (I0 = delegate).
package unnamed;

public final class oh extends x31 {
    public float v;
    public e02 w;
    public lx1 x;
    public ek y;
    public ModifierNode delegate;

    public ModifierNode I0(ModifierNode node) {
        delegate = node;
        node.isAttached = isAttached;
        return node;
    }
}
