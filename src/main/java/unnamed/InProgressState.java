/*
 * Holds the latest navigation event for an in-progress transition. Two instances are equal only
 * when both are this exact class and their events are equal (null-tolerant). The printed direction
 * is always -1.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class InProgressState extends NavigationEventTransitionState {

    public NavigationEvent latestEvent;

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object != null) {
                if (InProgressState.class == object.getClass()) {
                    object = (InProgressState) object;

                    return Intrinsics.areEqual(this.latestEvent, ((InProgressState) object).latestEvent);
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Equal instances share an equal event, so their hashes match. For example, an event hash
        // of 40 gives 9.
        return InProgressState.this.latestEvent.hashCode() - 31;
    }

    @Override
    public final String toString() {
        return "InProgress(latestEvent=" + this.latestEvent + ", direction=-1)";
    }
}
