// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** A remembered value told when it enters and leaves the composition (after the pass). */
public interface RememberObserver {
    void onRemembered();

    void onForgotten();
}
