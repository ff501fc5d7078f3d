/* Stands in for a library node type (merged into package unnamed) that runs optional hooks around an action; only the called members. */
package unnamed;

public interface HookedTarget {
    /** Runs before the action, if set. */
    Runnable getBeforeHook();

    /** Runs after the action, also when it fails, if set. */
    Runnable getAfterHook();
}
