/*
 * Wraps another Timeline and delays it by offset. The duration grows by offset; value queries
 * before offset return one of their arguments, and later queries reach the delegate with the
 * offset taken off.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetTimeline implements Timeline {
    public long offset;
    public Timeline delegate;

    @Override // unnamed.Timeline
    public final long getDuration(Vec initialValue, Vec targetValue, Vec velocity) {
        return this.delegate.getDuration(initialValue, targetValue, velocity) + this.offset;
    }

    @Override // unnamed.Timeline
    public final Vec getValueAt(long playTime, Vec initialValue, Vec targetValue, Vec velocity) {
        long j = this.offset;
        // With offset 100, playTime 250 asks the delegate for 150, while playTime 40 returns the
        // velocity argument as given.
        return playTime < j ? velocity : this.delegate.getValueAt(playTime - j, initialValue, targetValue, velocity);
    }

    @Override // unnamed.Timeline
    public final Vec getValueBefore(long playTime, Vec initialValue, Vec targetValue, Vec velocity) {
        long j = this.offset;
        return playTime < j ? initialValue : this.delegate.getValueBefore(playTime - j, initialValue, targetValue, velocity);
    }

    @Override // unnamed.Timeline
    public final boolean isFinished() {
        return this.delegate.isFinished();
    }

    public final boolean equals(Object obj) {
        return (obj instanceof OffsetTimeline) && ((OffsetTimeline) obj).offset == this.offset && Intrinsics.areEqual(((OffsetTimeline) obj).delegate, this.delegate);
    }

    public final int hashCode() {
        // The delegate must be non-null here, as it must be in every other method.
        return Long.hashCode(this.offset) + (this.delegate.hashCode() * 31);
    }
}
