// Stands in for androidx.compose.ui.node.ModifierNodeElement (Compose is not served here): an element of a
// modifier chain that creates its node once and updates it when the element changes.
// Elements override either create()/update() or createNode()/updateNode(); create()/update() reach the latter.
package unnamed;

public abstract class ModifierNodeBase {
    /** Creates the element's node. */
    public ModifierNode create() {
        return createNode();
    }

    /** Points an existing node at this element's values. */
    public void update(DrawModifier node) {
        updateNode(node);
    }

    /** create() under the name some elements override. */
    public ElementNode createNode() {
        throw new UnsupportedOperationException(getClass().getName() + " overrides create()");
    }

    /** update() under the name some elements override. */
    public void updateNode(ElementNode node) {
        throw new UnsupportedOperationException(getClass().getName() + " overrides update()");
    }
}
