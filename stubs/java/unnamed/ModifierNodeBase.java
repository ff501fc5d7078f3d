// Stands in for androidx.compose.ui.node.ModifierNodeElement (Compose is not served here): an element of a
// modifier chain that creates its node once and updates it when the element changes.
package unnamed;

public abstract class ModifierNodeBase {
    /** Creates the element's node. */
    public abstract ModifierNode create();

    /** Points an existing node at this element's values. */
    public abstract void update(DrawModifier node);
}
