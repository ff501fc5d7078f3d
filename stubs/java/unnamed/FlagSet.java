// Stands in for androidx.compose.ui.layout.WindowInsetsRulers (the rulers of each kind of window inset).
package unnamed;

public final class FlagSet {
    public static final InsetsRuler statusBars = new InsetsRuler("status bars");
    public static final InsetsRuler navigationBars = new InsetsRuler("navigation bars");
    public static final InsetsRuler captionBar = new InsetsRuler("caption bar");
    public static final InsetsRuler ime = new InsetsRuler("ime");
    public static final InsetsRuler systemGestures = new InsetsRuler("system gestures");
    public static final InsetsRuler mandatorySystemGestures = new InsetsRuler("mandatory system gestures");
    public static final InsetsRuler tappableElement = new InsetsRuler("tappable element");
    public static final InsetsRuler displayCutout = new InsetsRuler("display cutout");
    public static final InsetsRuler unflagged = new InsetsRuler("waterfall");

    private FlagSet() {
    }
}
