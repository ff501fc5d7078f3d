// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Box(modifier): an image drawn through its modifier; a layout node with nothing to read. */
public final class ImageRenderer {
    public static void show(Object modifier, Composer composer, int changed) {
        composer.record(new UiNode(UiNode.LAYOUT, null));
    }

    private ImageRenderer() {
    }
}
