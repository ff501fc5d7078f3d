/*
 * Selection helper tagged by kind, whose untyped layoutInfo is cast differently in each method: as
 * SelectableInfo to judge crossing and to print, and as SelectionManager to move or release a
 * handle. isStartHandle stays true only while updates land on startPosition.
 */
package unnamed;

public final class SingleSelectionLayout {
	public final byte kind;
	public boolean isStartHandle;
	public Object layoutInfo;
	public Object startPosition;

	public SingleSelectionLayout(byte kind) {
		this.kind = kind;
	}

	public final CrossedState getCrossedState() {
		// arg0 below arg1 gives NOT_CROSSED, above gives CROSSED, and equal gives COLLAPSED; for
		// example, 5 and 5 give COLLAPSED.
		if (((SelectableInfo)this.layoutInfo).arg0
				< ((SelectableInfo)this.layoutInfo).arg1) {
			return CrossedState.NOT_CROSSED;
		} else {
			return ((SelectableInfo)this.layoutInfo).arg0
					> ((SelectableInfo)this.layoutInfo).arg1
					? CrossedState.CROSSED : CrossedState.COLLAPSED;
		}
	}

	public final void resetHandle() {
		// Releases startPosition only while no update has moved away from it.
		if (this.isStartHandle) {
			((SelectionManager)this.layoutInfo).release(
					(PackedOffset)this.startPosition);
		}
	}

	public final long updateFromPosition(PointerState pos, long dragBy,
	                                     boolean isStart, SelectionOptions granularity) {
		SelectionManager selectionState = (SelectionManager) this.layoutInfo;
		long update = selectionState.updatePositionRaw(pos, dragBy, isStart, false, granularity, false, null);
		if (!(PackedOffset.isSame(update, (PackedOffset) this.startPosition))){
			this.isStartHandle = false;
		}
		// An infinite update switches to Cursor mode; any other update switches to Selection mode.
		selectionState.setMode(PackedOffset.isInfinite(update)
				                                         ? SelectionMode.Cursor
				                                         : SelectionMode.Selection);
		return update;
	}

	@Override
	public final String toString() {
		switch (this.kind) {
			// Only kind 0 has its own description; every other kind uses Object.toString.
			default: return super.toString();
			case 0: {
				StringBuilder this_ = (new StringBuilder()).append("SingleSelectionLayout(").append("isStartHandle=")
						.append(this.isStartHandle).append(", ").append("crossed=").append
						(this.getCrossedState())
				          .append(", ").append(
				"info=\n\t").append(((SelectableInfo)this.layoutInfo))
				          .append(')');
				return this_.toString();
			}
		}
	}
}
