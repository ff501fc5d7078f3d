// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** PopupProperties(focusable, dismissOnBackPress). */
public final class DefaultStyle {
    public final boolean focusable;
    public final boolean dismissOnBackPress;

    public DefaultStyle(boolean focusable, boolean dismissOnBackPress) {
        this.focusable = focusable;
        this.dismissOnBackPress = dismissOnBackPress;
    }
}
