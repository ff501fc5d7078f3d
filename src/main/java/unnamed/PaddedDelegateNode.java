/*
 * Forwards pointer events and cancellation to a delegate pointer handler, and records visibility
 * from dispatched VisibilityState. It also reports extra touch area around the node, scaled by the
 * node's layout density.
 */
package unnamed;

public final class PaddedDelegateNode extends DelegatingNode implements PointerInputModifierNode, EventSink, TouchBoundsProvider {
    public boolean visible;
    /**
     * Must be set before pointer input arrives, since both forwarding methods call it without a
     * null check.
     */
    public PointerHandlerNode delegate;
    public EnabledProbe probe;

    @Override
    public final void onPointerEvent(PointerEvent pointerEvent, PointerEventPass pass, long bounds) {
        this.delegate.onPointerEvent(pointerEvent, pass, bounds);
    }

    @Override
    public final long touchBoundsExpansion() {
        final CacheSource density = NodeLayouts.layoutOf(this).density;
        // Packs the four edge expansions, converted with the node's density.
        return StateFactory.pack(density.toPx(10.0F), density.toPx(40.0F), density.toPx(10.0F), density.toPx(40.0F));
    }

    @Override
    public final void onCancelPointerInput() {
        this.delegate.onCancelPointerInput();
    }

    @Override
    public final void dispatch(final VisibilityState m) {
        // Overwritten on every dispatch, so it holds only the latest state.
        this.visible = m.isVisible();
    }
}
