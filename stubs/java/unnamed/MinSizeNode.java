// Stands in for compose-foundation TextFieldSizeNode (MinSizeNode): it keeps the text field's minimum size state.
package unnamed;

public final class MinSizeNode extends x31 {
    public CacheKeyParts minSize;
    public MinSizeState state;

    /** Creates the size state for style on first use, or points it at the new style and font resolver. */
    public void updateMinSize(CacheKeyParts style, sa0 fontFamilyResolver) {
        LayoutNode layout = NodeLayouts.layoutOf(this);
        if (state == null) {
            state = new MinSizeState(layout.layoutDirection, layout.density, fontFamilyResolver, style);
        } else {
            state.fontFamilyResolver = fontFamilyResolver;
        }
        minSize = style;
    }
}
