// Stands in for compose-ui requireLayoutNode() under an obfuscated name: R(node).C is the node's layout direction.
package unnamed;

public final class wk2 {
    public final DrawDirection C;

    public wk2(DrawDirection layoutDirection) {
        this.C = layoutDirection;
    }

    public static wk2 R(ModifierNode node) {
        return new wk2(NodeLayouts.layoutOf(node).layoutDirection);
    }
}
