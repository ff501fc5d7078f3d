// Stands in for androidx.compose.ui.node.ModifierNodeElement under its obfuscated name: d = create, f = update.
package unnamed;

public abstract class c41 {
    /** Creates the element's node. */
    public abstract x31 d();

    /** Points an existing node at this element's values. */
    public abstract void f(x31 node);
}
