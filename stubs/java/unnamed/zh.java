// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Spacer / Box(modifier): a layout node with nothing to read. */
public final class zh {
    public static void a(Modifier modifier, qd0 composer, int changed) {
        ((Composer) composer).record(new UiNode(UiNode.LAYOUT, null));
    }

    private zh() {
    }
}
