/* Stands in for a library action on a HookedTarget (merged into package unnamed); only the called member. */
package unnamed;

public interface TargetAction {
    void run(HookedTarget target);
}
