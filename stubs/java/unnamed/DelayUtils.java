// Stands in for compose-foundation's ScrollingLogic.doFlingAnimation (Compose is not served here; nothing flings).
package unnamed;

public final class DelayUtils {
    private DelayUtils() {
    }

    /** doFlingAnimation(logic, velocity): the velocity left over, all of it here. */
    public static Object sleep(DelayLogic logic, long velocity) {
        logic.lastVelocity = velocity;
        return new DelayAmount(velocity);
    }

    /** compose-foundation's isSelectionHandleInVisibleBound(manager, isStartHandle). */
    public static boolean positionOf(SelectionManager manager, boolean isStartHandle) {
        return isStartHandle ? manager.startHandleVisible : manager.endHandleVisible;
    }
}
