// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** The state of a popup card: shown until dismissed. */
public final class StepData {
    public boolean visible = true;

    public void dismiss() {
        visible = false;
    }
}
