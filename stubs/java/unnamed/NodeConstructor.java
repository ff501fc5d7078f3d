// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** ComposeUiNode.Constructor: the layout node factory passed to createNode. */
public interface NodeConstructor {
}
