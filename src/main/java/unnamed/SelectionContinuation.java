/*
 * Callback that receives new layout coordinates for a text selection. It stores them on the
 * selection state and on the current record. When a selection was in progress, it refreshes handle
 * visibility according to the mode, reports, and finally passes the visible bounds to the session
 * listener. Each missing piece of data ends the call early with Unit, which skips only the work
 * that follows.
 */
package unnamed;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionContinuation implements Function1 {

    public SelectionState state;
    public boolean wasSelecting;
    public SelectionHandler selectionHandler;
    public SelectionManager handles;

    public PointerState layoutInfo;
    public Resolver cursorFlow;

    @Override
    public final Object invoke(Object coords) {
        SelectionState this_ = this.state;
        StateHolder anchorHandleOffset = this_.cursorHandleShown;
        boolean wasSelecting = this.wasSelecting;
        SelectionHandler selectionHandler = this.selectionHandler;
        SelectionManager handles = this.handles;
        PointerState layoutInfo = this.layoutInfo;
        Resolver cursorFlow = this.cursorFlow;
        LayoutCoords coords2 = (LayoutCoords) coords;
        // Stored before the wasSelecting check, so the coordinates are kept even when nothing else
        // runs.
        this_.layoutCoords = coords2;
        SelectionRecord record = this_.currentRecord();
        if (record != null) {
            record.startCoords = coords2;
        }

        if (wasSelecting) {
            if (this_.handleMode() == SelectionMode.Selection) {
                // handles.select runs only when showToolbar and the handler's enabled flag are
                // both true; otherwise handles.clear runs. The handler must be a HandleModel for
                // the cast to succeed.
                if (((Boolean) this_.showToolbar.getValue()).booleanValue() && ((Boolean) ((HandleModel) selectionHandler).enabled.getValue()).booleanValue()) {
                    handles.select();
                } else {
                    handles.clear();
                }

                boolean isStartHandle = DelayUtils.positionOf(handles, true);
                this_.startHandleShown.setValue(Boolean.valueOf(isStartHandle));
                // The same local is reused for the end handle, queried with false instead of true.
                isStartHandle = DelayUtils.positionOf(handles, false);
                this_.endHandleShown.setValue(Boolean.valueOf(isStartHandle));
                // In Selection mode, cursorHandleShown tracks whether layoutInfo.offset is
                // infinite; in Cursor mode, it tracks positionOf(handles, true).
                anchorHandleOffset.setValue(Boolean.valueOf(PackedOffset.isInfinite(layoutInfo.offset)));
            } else if (this_.handleMode() == SelectionMode.Cursor) {
                boolean hasCursor = DelayUtils.positionOf(handles, true);
                anchorHandleOffset.setValue(Boolean.valueOf(hasCursor));
            }

            // Runs in both modes, before the current record is read again.
            Reporter.report(this_, layoutInfo, cursorFlow);
            SelectionRecord record2 = this_.currentRecord();
            if (record2 != null) {
                SelectionSession selectionManager = this_.session;
                if (selectionManager == null) {
                    return Unit.INSTANCE;
                }

                if (this_.isActive()) {
                    LayoutCoords startCoordinates = record2.startCoords;
                    if (startCoordinates == null) {
                        return Unit.INSTANCE;
                    }

                    if (!startCoordinates.isAttached()) {
                        return Unit.INSTANCE;
                    }

                    LayoutCoords endCoordinates = record2.endCoords;
                    if (endCoordinates == null) {
                        return Unit.INSTANCE;
                    }

                    AnchorInfo handle = record2.anchor;
                    // Lambda that captures startCoordinates; the fence publishes that field before
                    // the lambda reaches onSelect.
                    DispatchLambda toGlobalCoords = new DispatchLambda((byte)3);
                    toGlobalCoords.target = startCoordinates;
                    VarHandle.storeStoreFence();
                    Bounds startRect = startCoordinates.visibleBounds();
                    // endRect comes from placing endCoordinates relative to startCoordinates.
                    Bounds endRect = startCoordinates.localPositionOf(endCoordinates, false);
                    // Only the session that is still registered as the current one reports the selection.
                    if (Intrinsics.areEqual(selectionManager.registry.current.get(), selectionManager)) {
                        selectionManager.listener.onSelect(layoutInfo, cursorFlow, handle, toGlobalCoords, startRect, endRect);
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }
}
